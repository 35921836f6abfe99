/*
 * Lets the user enter an expense through category, date and amount fields bound to an
 * activity-scoped view model, with a date picker and a banner ad. onCreate first sends the user to
 * the setup intro while the firstRun preference is missing or true. onViewCreated binds the view
 * model, attaches observers for categories and accounts, loads the ad and installs watchers that
 * flag empty fields. Dates travel as text in the device's long date format: onDateSelected writes
 * it to viewModel.selectedDate, and showDatePicker parses it back to preselect the picker.
 */
package org.pelberel.apps.expense.tracker

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date
import app.databinding.AddExpenseBindingBase
import app.accounts.AddExpenseMenuProvider
import app.accounts.ExpenseViewModelFactory
import app.accounts.AddExpenseAccountsObserver
import app.accounts.ExpenseViewModel
import app.accounts.FragmentListObserver

/**
 * [Fragment] to add a [Expense] to an [Account]
 */
class AddExpenseFragment : Fragment() {

    /**
     * Public and exposed as a plain Java field; non-null only between onCreateView and
     * onDestroyView, and each !! in this class relies on that.
     */
    @JvmField
    var binding: AddExpenseBindingBase? = null

    @Suppress("SpellCheckingInspection")
    val viewModel: ExpenseViewModel by activityViewModels {
        val application = requireActivity().application
        val dao = (requireActivity().application as ExpenseTrackerApplication).database.expenseDao()
        ExpenseViewModelFactory(application, dao)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        // A missing key reads as true, so the intro opens on each creation until the preference
        // holds false.
        val firstRun = preferences?.getBoolean("firstRun", true) ?: true

        if (firstRun) {
            val navBundle = Bundle()

            findNavController().navigate(
                R.id.action_addExpenseFragment_to_setupIntroFragment,
                navBundle
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AddExpenseBindingBase.inflate(
            layoutInflater,
            container,
            false
        )

        return binding!!.root
    }

    /**
     * Destroy the ad view while the binding still reaches it.
     */
    override fun onDestroyView() {
        binding!!.adView.destroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * onStart follows onViewCreated and onStop precedes onDestroyView, so the binding exists in
     * both.
     */
    override fun onStart() {
        binding!!.adView.resume()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.adView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu provider is tied to the view lifecycle and shown only while it is at least
        // RESUMED; it is removed when the view is destroyed.
        requireActivity().addMenuProvider(AddExpenseMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The layout's expressions use the view model and the fragment, and the lifecycle owner
        // lets bound LiveData values refresh the views.
        binding!!.setViewModel(viewModel)
        binding!!.setFragment(this)
        binding!!.setLifecycleOwner(viewLifecycleOwner)

        viewModel.categories.observe(viewLifecycleOwner, FragmentListObserver(this, 0))

        viewModel.accounts.observe(
            viewLifecycleOwner,
            AddExpenseAccountsObserver(this)
        )

        binding!!.adView.loadAd(AdRequest.Builder().build())

        // All three watchers follow the same rule: null or empty text shows that field's error
        // message, and any other text clears it. They fire only on changes, so a field left
        // untouched shows no error.
        binding!!.categoryDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding!!.categoryLayout.also { textInputLayout ->
                    val errorMessage = getString(R.string.expense_category_empty)

                    if (s?.toString().isNullOrEmpty()) {
                        textInputLayout.error = errorMessage
                        textInputLayout.isErrorEnabled = true
                    } else {
                        textInputLayout.error = null
                        textInputLayout.isErrorEnabled = false
                    }
                }
            }
        })

        binding!!.dateInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding!!.dateLayout.also {layout ->
                    val errorMessage = getString(R.string.expense_date_empty)

                    if (s?.toString().isNullOrEmpty()) {
                        layout.error = errorMessage
                        layout.isErrorEnabled = true
                    } else {
                        layout.error = null
                        layout.isErrorEnabled = false
                    }
                }
            }
        })

        binding!!.amountInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding!!.amountLayout.also { layout ->
                    val errorMessage = getString(R.string.amount_blank)

                    if (s?.toString().isNullOrEmpty()) {
                        layout.error = errorMessage
                        layout.isErrorEnabled = true
                    } else {
                        layout.error = null
                        layout.isErrorEnabled = false
                    }
                }
            }
        })
    }

    /**
     * Example: selection 86,400,000 is UTC midnight of epoch day one. In a zone at UTC−5 that raw
     * instant is 19:00 local on day zero and would format as the previous day. The conversion
     * gives local midnight of day one, 05:00 UTC, so the text names the picked day.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private infix fun onDateSelected(selection: Long) {
        // selection is epoch milliseconds at UTC midnight of the picked day. That day's start in
        // the device's zone is formatted, so the text names the picked day in any zone.
        val instant = Instant.ofEpochMilli(selection)
            .atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneId.systemDefault())
            .toInstant()

        // The long date formatter works on java.util.Date, so the Instant is wrapped.
        val date = Date.from(instant)

        val selectedDate = DateFormat
            .getLongDateFormat(requireContext())
            .format(date)

        // showDatePicker reads this text back to preselect the same day.
        viewModel.selectedDate.value = selectedDate
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showDatePicker() {
        // Parsing expects the stored text in the device's long date format, the one
        // onDateSelected writes. Text in any other form makes parse throw ParseException.
        val formatter = DateFormat.getLongDateFormat(requireContext())

        // Reverses onDateSelected: the parsed Date is local midnight, its local date is taken and
        // turned into UTC midnight, the form the picker uses. A null selectedDate leaves selection
        // null.
        val selection = viewModel.selectedDate.value
            ?.let { dateString -> formatter.parse(dateString)!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() ?.atStartOfDay(ZoneOffset.UTC)?.toInstant() }

        // Single-date picker, opened on the chosen date or on today
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(selection?.toEpochMilli() ?: MaterialDatePicker.todayInUtcMilliseconds())

        val datePicker = builder.build()

        // The listener receives the chosen day as UTC-midnight milliseconds, the form
        // onDateSelected converts.
        datePicker.addOnPositiveButtonClickListener { millis -> onDateSelected(millis) }

        datePicker.show(parentFragmentManager, "MaterialDatePicker")
    }
}

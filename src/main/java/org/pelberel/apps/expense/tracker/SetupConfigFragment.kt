/*
 * Sets up the first accounts and their currency. onCreate loads the currency and separator arrays
 * from resources. onCreateView binds the account view model, which is shared with the activity,
 * and preselects the currency name of the device's default locale. balancesInvalid checks the
 * three balance texts held in that view model. addAccountWithBalance creates an account, waiting
 * for its id, and then queues an opening-balance expense linked to that id. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package org.pelberel.apps.expense.tracker

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.accounts.AccountViewModel
import app.accounts.AccountViewModelFactory
import app.data.Account
import app.data.Expense
import app.databinding.SetupConfigBinding
import java.text.NumberFormat
import java.time.LocalDate
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SetupConfigFragment: Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get this instance; the
     * factory casts the application to ExpenseTrackerApplication.
     */
    val viewModel: AccountViewModel by activityViewModels {
        AccountViewModelFactory(
            (activity?.application as ExpenseTrackerApplication).database.expenseDao()
        )
    }

    lateinit var currencyNames: Array<String>
    lateinit var currencyCodes: Array<String>
    lateinit var thousandsSeparatorList: Array<String>
    lateinit var thousandsSeparatorValues: Array<String>

    private var _binding: SetupConfigBinding? = null
    val binding get() = _binding!!

    val defaultCurrency = "INR"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Names and codes are matched by index, so both arrays must keep the same length and
        // order.
        currencyNames = resources.getStringArray(R.array.clist_entries)
        currencyCodes = resources.getStringArray(R.array.clist_values)
        thousandsSeparatorList = resources.getStringArray(R.array.thousands_separator_list)
        thousandsSeparatorValues = resources.getStringArray(R.array.thousands_separator_value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SetupConfigBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.fragment = this
        // Ties the layout's data bindings to the view's lifecycle, so they stop updating once the
        // view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner

        // Currency of the default locale; falls back to INR when that locale has none. One that is
        // not listed leaves the choice empty.
        val currentCurrency = NumberFormat.getCurrencyInstance().currency?.currencyCode ?: defaultCurrency

        // postValue delivers the value later on the main thread. Example: if the locale's currency
        // is "EUR" and "EUR" is not in currencyCodes, indexOf returns -1 and getOrElse yields "".
        viewModel.currencyName.postValue(
            currencyNames.getOrElse(currencyCodes.indexOf(currentCurrency)) { "" }
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws, so balancesInvalid must not run while no view exists.
        _binding = null
    }

    /** Flags each balance whose text is not a number; true when any is flagged. */
    fun balancesInvalid(): Boolean = listOf(
        binding.bankBalanceInput to viewModel.bankBalanceText, binding.creditBalanceInput to viewModel.creditBalanceText,
        binding.cashBalanceInput to viewModel.cashBalanceText
    ).filter { (_, text) -> text.value?.toDoubleOrNull() == null }
        .onEach { (field, _) -> field.error = getString(R.string.amount_blank) }.isNotEmpty()

    fun addAccountWithBalance(
        nameResId: Int,
        descriptionId: Int,
        accountType: Int,
        currencyCode: String,
        openingBalance: Double
    ): Long {
        val account = Account(
            0L,
            getString(descriptionId),
            accountType,
            getString(nameResId),
            currencyCode
        )

        // Blocks the calling thread until the account id is returned, because the opening-balance
        // expense needs it.
        val accId = runBlocking {
            app.accounts.createAccountCoroutine(viewModel, account)
        }

        Log.d(TAG, "Created account with Id: ${accId}")

        val openingBalanceExpense = Expense(
            0L,
            accId,                                // Link to the created account ID
            13,
            getString(R.string.opening_balance_description), // Opening balance in string resources
            LocalDate.now(),                   // Date of account creation
            openingBalance,                   // Opening balance amount
            currencyCode,                   // Currency code of the account
            2,
            2,
        )
        // Insert the opening balance record
        Log.d(TAG, "Adding opening balance transaction of ${openingBalance}")
        // Launched without waiting, so the method returns before the expense is stored;
        // viewModelScope belongs to the view model, not to this fragment.
        viewModel.viewModelScope.launch {
            app.accounts.configAddExpenseCoroutine(viewModel, openingBalanceExpense)
        }
        return accId
    }

    companion object {
        private const val TAG = "SetupConfigFragment"
    }
}

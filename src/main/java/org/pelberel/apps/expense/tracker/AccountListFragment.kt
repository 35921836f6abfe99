/*
 * Shows the accounts from an activity-scoped view model in a vertical RecyclerView and hosts a
 * banner ad view from the same layout. The binding is created in onCreateView and cleared in
 * onDestroyView. Between those, onViewCreated wires the adapter, the LiveData observer and the ad
 * request, and onStart and onStop resume and pause the ad. Tapping an account navigates to the
 * edit screen with that account's id.
 */
package org.pelberel.apps.expense.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.accounts.AccountEditAdapter
import app.accounts.AccountListObserver
import app.accounts.AccountListToEditAccountAction
import app.accounts.AccountFormViewModel
import app.accounts.AccountFormViewModelFactory
import com.google.android.gms.ads.AdRequest
import app.data.Account
import app.databinding.AccountListBinding

/**
 * [Fragment] to show a list of available [Account]s
 */
class AccountListFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; every !! below relies on being called
     * inside that window.
     */
    private var binding: AccountListBinding? = null

    /**
     * Scoped to the activity, so its fragments share one instance; the factory block runs only
     * when none exists yet.
     */
    @Suppress("SpellCheckingInspection")
    private val viewModel: AccountFormViewModel by activityViewModels {
        val application = requireActivity().application as ExpenseTrackerApplication
        val dao = (requireActivity().application as ExpenseTrackerApplication).database.expenseDao()
        AccountFormViewModelFactory(application, dao)
    }

    /**
     * The title string is resolved when a row is tapped, not when the fragment is built.
     */
    private val editAccountCallback = { account: Account ->
        val action = AccountListToEditAccountAction(
            getString(R.string.edit_account_title),
            account.accountId
        )

        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = AccountListBinding.inflate(layoutInflater, container, false)

        return binding!!.root
    }

    /**
     * The ad view is destroyed first, because once the binding is dropped it can no longer be
     * reached.
     */
    override fun onDestroyView() {
        binding!!.adView.destroy()
        binding=null
        super.onDestroyView()
    }

    override fun onStart() {
        binding!!.adView.resume()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.adView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.fragment = this

        val adapter = AccountEditAdapter(requireContext(), editAccountCallback)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        // Tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.accounts.observe(viewLifecycleOwner, AccountListObserver(adapter))

        binding!!.adView.loadAd(AdRequest.Builder().build())
    }
}

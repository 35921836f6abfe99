/*
 * Fills the fragment's destination-account menu whenever a non-empty query string arrives. It
 * lists every loaded account except the one named by the query and account 1.
 */
package app.accounts

import androidx.lifecycle.Observer

class AccountSearchObserver(private val parentFragment: FundTransferDialogFragment) :
    Observer<String> {
    override fun onChanged(query: String) {
        if (query.isNotEmpty()) {
            val viewModel =
                parentFragment.getViewModel()
            // The accounts must already be loaded; a null list throws at the !! below.
            val accountList = viewModel.accounts.value
            val filteredAccounts =
                accountList!!
                    .filter { item ->
                        item.accountName != query &&
                                item.accountId != 1L // account 1 is never listed
                    }
            parentFragment.apply {
                binding!!.toAccountMenu.setSimpleItems(filteredAccounts
                    .map { item -> item.accountName }
                    .toTypedArray()
                )
                // The query is cleared only while it still equals the value handled here, and an
                // empty query is skipped by the check at the top.
                if (viewModel.searchQuery.value == query)
                    viewModel.searchQuery.value = ""
            }
        }
    }
}

/*
 * Sends one observed list to one of two fragments, chosen by listType. A value of 0 means a
 * category list whose names fill the add-expense dropdown. Any other value means expense details,
 * which are passed to the report fragment's showExpenses.
 */
package app.accounts

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.data.Category
import app.data.ExpenseDetails
import org.pelberel.apps.expense.tracker.AddExpenseFragment

class FragmentListObserver(
    private val parentFragment: Fragment,
    private val listType: Int
) :
    Observer<Any?> {
    override fun onChanged(listData: Any?) {
        if (listType == 0) {
            // If the fragment type doesn't match listType, this cast throws ClassCastException.
            val fragment = parentFragment as AddExpenseFragment
            val categories = listData as List<Category>
            fragment.binding!!.categoryDropdown.setSimpleItems(
                categories
                    .map { item -> item.categoryName }
                    .toTypedArray()
            )
        } else {
            val fragment = parentFragment as ReportFragment
            val fetchedExpenseList = listData as List<ExpenseDetails>
            fragment.showExpenses(fetchedExpenseList)
        }
    }
}

/*
 * Robolectric tests of the fund-transfer dialog opened from home's menu. The setup stores accounts
 * 1 Cash, 2 Bank and 3 Card (type 1), with opening balances dated today of 100 on Bank and 50 on
 * Card, then starts home. Each test fills the dialog's binding, presses its positive button and
 * reads back today's rows per account through the dao.
 */
package org.pelberel.apps.expense.tracker

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import app.accounts.FundTransferDialogFragment
import app.data.Account
import app.data.Expense
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A transfer between two accounts from home's menu. */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    private val home = HomeDialogs()
    private val today = LocalDate.now()

    @Before
    fun accounts() = runBlocking {
        home.dao.insertAccount(Account(1, null, 0, "Cash", "$"))
        home.dao.insertAccount(Account(2, null, 0, "Bank", "$"))
        home.dao.insertAccount(Account(3, null, 1, "Card", "$"))
        // Category 13 marks an opening balance; the tests find the transfer's rows as those with
        // another category.
        home.dao.insertExpense(Expense(2, 13, "Opening balance", today, 100.0, "$", 2))
        home.dao.insertExpense(Expense(3, 13, "Opening balance", today, 50.0, "$", 2))
        home.start()
    }

    /**
     * The items the dropdown offers, in adapter order.
     */
    private fun items(menu: AutoCompleteTextView) = (0 until menu.adapter.count).map { menu.adapter.getItem(it) }

    private fun open() = home.open<FundTransferDialogFragment>(R.id.menu_action_transfer, "FundTransferFragment")

    private fun ok(dialog: FundTransferDialogFragment) {
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        home.idle()
    }

    /**
     * Today's rows of one account: the first value the dao's flow emits.
     */
    private fun rows(account: Long) = runBlocking { home.dao.getExpenseDetails(account, today, today).first() }

    @Test
    fun okWritesAWithdrawalAndADepositSignedByAccountType() {
        val dialog = open()
        val form = dialog.binding
        // Account 1 is never offered, and the To menu never offers the chosen From account.
        assertEquals(listOf("Bank", "Card"), items(form.fromAccountMenu))
        // false keeps the dropdown from filtering, so its list is not narrowed by the typed text.
        form.fromAccountMenu.setText("Card", false)
        assertEquals(listOf("Bank"), items(form.toAccountMenu))
        form.fromAccountMenu.setText("Bank", false)
        assertEquals(listOf("Card"), items(form.toAccountMenu))
        form.toAccountMenu.setText("Card", false)
        form.descriptionInput.setText("Card bill")
        form.amountInput.setText("40")
        ok(dialog)

        // Besides each opening balance: one row on each account.
        home.waitUntil { rows(3).size == 2 }
        val withdrawal = rows(2).single { it.categoryId != 13L }
        val deposit = rows(3).single { it.categoryId != 13L }
        // Both rows hold -40.0: Bank's with category 12 and Card's (type 1) with category 11, so
        // the balances become 100 - 40 = 60 and 50 - 40 = 10.
        assertEquals(listOf(12L, -40.0, today, "Card bill"),
            listOf(withdrawal.categoryId, withdrawal.amount, withdrawal.transactionDate, withdrawal.description))
        assertEquals(listOf(11L, -40.0, today, "Card bill"),
            listOf(deposit.categoryId, deposit.amount, deposit.transactionDate, deposit.description))
        runBlocking {
            assertEquals(60.0, home.dao.getAccountBalance(2)!!, 0.0)
            assertEquals(10.0, home.dao.getAccountBalance(3)!!, 0.0)
        }
        assertEquals(home.activity.getString(R.string.transfer_done), ShadowToast.getTextOfLatestToast())
        // The form is cleared on the main thread once both rows are stored.
        home.waitUntil { home.viewModel.fromAccountName.value == "" }
    }

    @Test
    fun okWithoutAnAmountWritesNothingAndSaysWhy() {
        val dialog = open()
        dialog.binding.fromAccountMenu.setText("Bank", false)
        dialog.binding.toAccountMenu.setText("Card", false)
        dialog.binding.amountInput.setText("")
        ok(dialog)

        assertEquals(home.activity.getString(R.string.transfer_invalid), ShadowToast.getTextOfLatestToast())
        // Still only each opening balance: nothing was written.
        assertEquals(listOf(1, 1), listOf(rows(2).size, rows(3).size))
    }
}

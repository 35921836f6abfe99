/*
 * Serves as the button listener for two dialogs, chosen by the action code: 0 for the account
 * selector's cancel button and any other value for the fund transfer's confirm button. The cancel
 * branch only logs. The transfer branch reads the amount and both account names from the shared
 * view model, publishes the validation result, and starts the transfer only when that result is
 * true.
 */
package app.accounts;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Its actual type must match the action code, or the cast in onClick fails.
     */
    public final DialogFragment fragment;

    public DialogClickListener(DialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                AccountSelectorDialogFragment selectorFragment = (AccountSelectorDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(selectorFragment, "this$0");
                Log.d(selectorFragment.getTag(), "Cancel Clicked");
                return;
            }
            default: {
                FundTransferDialogFragment transferFragment = (FundTransferDialogFragment) this.fragment;
                Intrinsics.checkNotNullParameter(transferFragment, "this$0");
                ExpenseViewModel expenseViewModel = transferFragment.getViewModel();
                String amountText = expenseViewModel.transferAmount.getValue();
                Double amount = null;
                if (amountText != null) {
                    try {
                        // A non-numeric amount such as "12,5" leaves amount null, so validation
                        // fails instead of an exception escaping.
                        amount = Double.valueOf(Double.parseDouble(amountText));
                    } catch (NumberFormatException e) {
                        amount = null;
                    }
                }
                // The transfer starts only when all three fields are filled in and the amount is a number.
                boolean valid = false;
                String fromText = expenseViewModel.fromAccountName.getValue();
                // An empty string counts the same as null; for example, from "Cash" and to ""
                // fails validation.
                if (fromText != null && fromText.length() > 0) {
                    String toText = expenseViewModel.toAccountName.getValue();
                    if (toText != null && toText.length() > 0) {
                        String transferAmountText = expenseViewModel.transferAmount.getValue();
                        if (transferAmountText != null && transferAmountText.length() > 0 && amount != null) {
                            valid = true;
                        }
                    }
                }
                // The dialog's TransferValidationObserver shows a failed check.
                expenseViewModel.validationState.setValue(valid);
                if (valid) {
                    ExpenseViewModel transferViewModel = transferFragment.getViewModel();
                    // transferFunds starts only after validation passes.
                    transferViewModel.transferFunds();
                    // transferState becomes true only after transferFunds returns.
                    transferViewModel.transferState.setValue(true);
                }
                return;
            }
        }
    }
}

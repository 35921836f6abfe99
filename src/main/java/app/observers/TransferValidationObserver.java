package app.observers;

import app.accounts.FundTransferDialogFragment;
import app.accounts.TransferStateObserver;

import org.pelberel.apps.expense.tracker.R;

/**
 * Tells the user when the transfer form fails its check.
 */
public final class TransferValidationObserver extends TransferStateObserver {
    public TransferValidationObserver(FundTransferDialogFragment fragment) {
        super(fragment, fragment.getViewModel().validationState, Boolean.FALSE, R.string.transfer_invalid);
    }
}

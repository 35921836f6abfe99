package app.accounts;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cancel button of the transfer dialog. The press goes to the view model's clearTransferForm, so
 * cancel handling stays in the shared view model.
 */
public final class FundTransferCancelListener implements DialogInterface.OnClickListener {
    public final FundTransferDialogFragment dialog;

    public FundTransferCancelListener(FundTransferDialogFragment fundTransferDialogFragment) {
        this.dialog = fundTransferDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FundTransferDialogFragment fundTransferDialogFragment = this.dialog;
        Intrinsics.checkNotNullParameter(fundTransferDialogFragment, "this$0");
        fundTransferDialogFragment.getViewModel().clearTransferForm();
    }
}

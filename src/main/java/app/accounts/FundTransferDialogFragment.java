package app.accounts;

import app.databinding.TransferFormBaseBinding;
import app.observers.TransferValidationObserver;

import android.app.Dialog;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import org.pelberel.apps.expense.tracker.R;

/**
 * Transfer form dialog. Validation and transfer results are observed on the shared
 * ExpenseViewModel2.
 */
public final class FundTransferDialogFragment extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_INDEX = 0;

    public final FundTransferCancelListener cancelListener = new FundTransferCancelListener(this);
    public TransferFormBaseBinding binding;
    public final DialogClickListener positiveListener = new DialogClickListener(this, 1);
    public final androidx.lifecycle.s0_2 viewModel = (androidx.lifecycle.s0_2) androidx.fragment.app.w0.a(this,
            i6.q_2.a(ExpenseViewModel2.class), new FundTransferDialogFragment$StoreProvider(this),
            new FundTransferDialogFragment$ExtrasProvider(this), new FundTransferDialogFragment$FactoryProvider(this));

    @Override
    public final Dialog j0() {
        LayoutInflater from = LayoutInflater.from(a0());
        int i = TransferFormBaseBinding.w;
        DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
        TransferFormBaseBinding transferFormBaseBinding = (TransferFormBaseBinding) ViewDataBinding.f(from, R.layout.fragment_fund_transfer, null, false, null);
        this.binding = transferFormBaseBinding;
        i6.i_2.c(transferFormBaseBinding);
        // Clears errors first, so a newly built dialog shows no leftover messages.
        transferFormBaseBinding.clearErrors();
        this.binding.m(this);
        this.binding.setViewModel(getViewModel());
        // These observers are registered on every dialog creation, with this fragment as owner.
        getViewModel().validationState.e(this, new TransferValidationObserver(this));
        getViewModel().transferState.e(this, new TransferStateObserver(this));
        d5.b_2 builder = new d5.b_2(Y());
        AlertController.b_2 params = builder.a;
        // The bound form is the dialog's content view.
        params.q = this.binding.e;
        DialogClickListener okListener = this.positiveListener;
        // OK and Cancel use listeners created once per fragment instance, not once per dialog
        // build.
        params.g = params.a.getText(R.string.ok_button);
        builder.a.h = okListener;
        FundTransferCancelListener fundTransferCancelListener = this.cancelListener;
        builder.a.i = builder.a.a.getText(R.string.cancel_button);
        builder.a.j = fundTransferCancelListener;
        return builder.a();
    }

    @Override
    public final void J() {
        // Binding is dropped before super; anything that touches binding after this point sees
        // null.
        this.binding = null;
        super.J();
    }

    public final ExpenseViewModel2 getViewModel() {
        return (ExpenseViewModel2) this.viewModel.getValue();
    }
}

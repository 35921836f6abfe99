package app.accounts;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import org.pelberel.apps.expense.tracker.R;

/**
 * Tells the user that the transfer was made. When the state holds the value to show, a toast
 * shows the message and the state is cleared, so that a later dialog does not show it again.
 */
public class TransferStateObserver implements Observer<Boolean> {
    public final FundTransferDialogFragment fragment;
    public final MutableLiveData<Boolean> state;
    public final Boolean shownValue;
    public final int message;

    public TransferStateObserver(FundTransferDialogFragment fragment) {
        this(fragment, fragment.getViewModel().transferState, Boolean.TRUE, R.string.transfer_done);
    }

    protected TransferStateObserver(FundTransferDialogFragment fragment, MutableLiveData<Boolean> state, Boolean shownValue, int message) {
        this.fragment = fragment;
        this.state = state;
        this.shownValue = shownValue;
        this.message = message;
    }

    @Override
    public final void onChanged(Boolean value) {
        if (shownValue.equals(value)) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
            state.setValue(null);
        }
    }
}

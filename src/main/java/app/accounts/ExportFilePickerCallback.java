package app.accounts;

import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import app.databinding.ExportActionsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the file picked for export. A null uri means nothing was chosen, and both the text
 * field and exportUri keep their old values.
 */
public final class ExportFilePickerCallback
implements ActivityResultCallback {
    public final ExportDialogFragment fragment;

    public ExportFilePickerCallback(ExportDialogFragment exportDialogFragment) {
        this.fragment = exportDialogFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ExportDialogFragment exportDialogFragment = this.fragment;
        Uri uri = (Uri)result;
        Intrinsics.checkNotNullParameter(exportDialogFragment, "this$0");
        Log.d(exportDialogFragment.getTag(), "returned uri? " + uri);
        if (uri != null) {
            ExportActionsBinding exportActionsBinding = exportDialogFragment.binding;
            // The dialog's view must still exist here; a null binding throws.
            Intrinsics.checkNotNull(exportActionsBinding);
            exportActionsBinding.textField.setText(uri.getPath(), TextView.BufferType.SPANNABLE);
            exportDialogFragment.exportUri = uri;
        }
    }
}

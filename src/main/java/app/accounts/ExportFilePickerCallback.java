package app.accounts;

import android.net.Uri;
import android.widget.TextView;

import app.databinding.ImportActionsBinding;

/**
 * Receives the picked Uri for ImportFragment. A null result, such as a cancelled picker, leaves
 * the earlier selection and text unchanged.
 */
public final class ExportFilePickerCallback implements androidx.activity.result.b_2 {
    public final ImportFragment fragment;

    public ExportFilePickerCallback(ImportFragment importFragment) {
        this.fragment = importFragment;
    }

    @Override
    public final void a(Object obj) {
        ImportFragment importFragment = this.fragment;
        Uri uri = (Uri) obj;
        int i = ImportFragment.ZERO_VALUE;
        i6.i_2.g(importFragment, "this$0");
        if (uri != null) {
            importFragment.selectedUri = uri;
            ImportActionsBinding importActionsBinding = importFragment.binding;
            i6.i_2.c(importActionsBinding);
            // Shows the Uri's path, not a display name; the Uri itself is kept in selectedUri.
            importActionsBinding.textField.setText(uri.getPath(), TextView.BufferType.SPANNABLE);
        }
    }
}

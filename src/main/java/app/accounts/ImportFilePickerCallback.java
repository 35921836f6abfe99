/*
 * Handles a file picker's result for ImportFragment. When a Uri comes back, it becomes the
 * fragment's selected file and its path is shown in the import screen's text field. A null result
 * leaves both unchanged.
 */
package app.accounts;

import android.net.Uri;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import app.databinding.ImportActionsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ImportFilePickerCallback implements ActivityResultCallback {
    public final ImportFragment fragment;

    public ImportFilePickerCallback(ImportFragment importFragment) {
        this.fragment = importFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ImportFragment importFragment = this.fragment;
        Uri uri = (Uri) result;
        Intrinsics.checkNotNullParameter(importFragment, "this$0");
        if (uri != null) {
            importFragment.selectedUri = uri;
            ImportActionsBinding importActionsBinding = importFragment.binding;
            // The result must arrive while the fragment still holds its view binding; a null
            // binding makes this check throw.
            Intrinsics.checkNotNull(importActionsBinding);
            importActionsBinding.textField.setText(uri.getPath(), TextView.BufferType.SPANNABLE);
        }
    }
}

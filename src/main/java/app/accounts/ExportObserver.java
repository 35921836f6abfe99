/*
 * Writes exported expense rows to a document chosen by the user when the observed LiveData
 * delivers them. It opens the Uri for writing, writes a semicolon-separated header, and then
 * writes one encoded line per row, advancing the dialog's progress bar after each one. On success
 * it shows a toast with the row count and dismisses the dialog. A file that cannot be opened or
 * written produces an error toast instead.
 */
package app.accounts;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.data.ExportDetails;
import app.databinding.ExportActionsBinding;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.pelberel.apps.expense.tracker.R;

public final class ExportObserver
implements Observer {
    public final ExportDialogFragment fragment;
    public final Uri uri;

    public ExportObserver(ExportDialogFragment exportDialogFragment, Uri uri) {
        this.fragment = exportDialogFragment;
        this.uri = uri;
    }

    @Override
    public final void onChanged(Object exportRows) {
        ExportDialogFragment exportDialogFragment = this.fragment;
        Uri uri = this.uri;
        // The rows must be non-null, because their size is read right away.
        List rows = (List) exportRows;
        Intrinsics.checkNotNullParameter(exportDialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        ExportActionsBinding exportActionsBinding = exportDialogFragment.binding;
        Intrinsics.checkNotNull(exportActionsBinding);
        LinearProgressIndicator progressIndicator = exportActionsBinding.progressIndicator;
        progressIndicator.setVisibility(View.VISIBLE);
        // The bar's maximum is the row count, so progress runs from 0 to rows.size(); for example,
        // 40 rows fill it after the 40th write.
        progressIndicator.setMax(rows.size());
        progressIndicator.setProgress(0);
        try {
            ParcelFileDescriptor descriptor = exportDialogFragment.requireContext().getContentResolver().openFileDescriptor(uri, "w");
            // A null descriptor returns quietly, with no toast and with the progress bar still
            // visible.
            if (descriptor == null) {
                return;
            }
            try {
                FileOutputStream stream = new FileOutputStream(descriptor.getFileDescriptor());
                try {
                    // The header is encoded as UTF-8 and ends with the fragment's line separator.
                    byte[] bytes = ("Id;Category;Account;Date(yyyy-MM-dd);Description;Amount" + exportDialogFragment.lineSeparator).getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    stream.write(bytes);
                    Iterator iterator = rows.iterator();
                    int count = 0;
                    while (iterator.hasNext()) {
                        stream.write(exportDialogFragment.encodeExpense((ExportDetails) iterator.next()));
                        count++;
                        ExportActionsBinding currentBinding = exportDialogFragment.binding;
                        Intrinsics.checkNotNull(currentBinding);
                        // binding is read again for each row, so the dialog's view must still
                        // exist for the whole loop.
                        currentBinding.progressIndicator.setProgress(count);
                    }
                    Toast.makeText(exportDialogFragment.requireContext(), exportDialogFragment.getString(R.string.export_toast_message, Integer.valueOf(count)), Toast.LENGTH_LONG).show();
                    // The dialog is dismissed inside the stream block, before the stream and the
                    // descriptor are closed.
                    exportDialogFragment.dismiss();
                } catch (Throwable streamError) {
                    // closeFinally closes the stream, adds any error from closing as suppressed to
                    // the first error, and that first error is then rethrown.
                    CloseableKt.closeFinally(stream, streamError);
                    throw streamError;
                }
                CloseableKt.closeFinally(stream, null);
            } catch (Throwable descriptorError) {
                CloseableKt.closeFinally(descriptor, descriptorError);
                throw descriptorError;
            }
            // The descriptor is closed after the stream that wraps it.
            CloseableKt.closeFinally(descriptor, null);
        } catch (FileNotFoundException e) {
            Log.e(exportDialogFragment.getTag(), e.getMessage(), e);
            Toast.makeText(exportDialogFragment.requireContext(), R.string.export_error_message, Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Log.e(exportDialogFragment.getTag(), e.getMessage(), e);
            Toast.makeText(exportDialogFragment.requireContext(), R.string.export_error_message, Toast.LENGTH_LONG).show();
        }
    }
}

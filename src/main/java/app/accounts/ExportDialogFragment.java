/*
 * Builds the export dialog from a data-bound layout and turns each ExportDetails record into one
 * UTF-8 line of semicolon-separated fields. The binding receives this fragment, and the document
 * launcher registered in onCreateDialog hands its result to ExportFilePickerCallback, which writes
 * the chosen uri into exportUri and the binding's text field. encodeExpense relies on csvField to
 * quote text fields, and on dateFormatter and lineSeparator for the date and the line ending.
 */
package app.accounts;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.ExportDetails;
import app.databinding.ExportActionsBinding;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;

import org.pelberel.apps.expense.tracker.R;

/**
 * Dialog for exporting expenses. Its view model comes through the three providers below, which
 * read from requireActivity() just as ChartFragment and FundTransferDialogFragment do.
 */
public final class ExportDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and read by ExportFilePickerCallback, which writes the picked path
     * into its text field.
     */
    public ExportActionsBinding binding;
    public ActivityResultLauncher<String> exportLauncher;
    /**
     * Null until the document picker returns a uri.
     */
    public Uri exportUri;
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(ExpenseViewModel.class), new ExportDialogFragmentStoreProvider(this),
            new ExportDialogFragmentExtrasProvider(this), new ExportDialogFragmentFactoryProvider(this));
    /**
     * Writes dates as four-digit year, two-digit month and two-digit day, joined by hyphens.
     */
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public final String lineSeparator = System.lineSeparator();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        ExportActionsBinding exportBinding = (ExportActionsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_export, null, false, null);
        this.binding = exportBinding;
        Intrinsics.checkNotNull(exportBinding);
        // With a lifecycle owner set, LiveData bound in the layout updates the views while this
        // fragment is active.
        exportBinding.setLifecycleOwner(this);
        ExportActionsBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        // The layout is given the fragment itself, so its bindings can reach its members.
        currentBinding.setFragment(this);
        // Registered on every dialog creation; the chosen document is delivered to
        // ExportFilePickerCallback.
        exportLauncher = registerForActivityResult(new ActivityResultContracts.CreateDocument(), new ExportFilePickerCallback(this));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        ViewDataBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        View root = rootBinding.getRoot();
        builder.setView(root);
        builder.setTitle(R.string.export_dialog_title);
        return builder.create();
    }

    // A text holding the separator or a line break is quoted, with its quotes doubled, so it stays
    // one field; any other text is written as it is.
    static String csvField(String text) {
        // For example, a;b"c becomes "a;b""c" with outer quotes, while text without a semicolon,
        // \n or \r is returned unchanged even when it contains quotes.
        return text.contains(";") || text.contains("\n") || text.contains("\r") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }

    // One semicolon-separated line per expense, amount written without sign.
    public final byte[] encodeExpense(ExportDetails exportDetails) {
        double amount = exportDetails.amount;
        // Only negative amounts are flipped, so -12.5 and 12.5 are both written as 12.5.
        if (amount < 0.0d) {
            amount *= -1;
        }
        StringBuilder sb = new StringBuilder();
        // The id goes in unquoted; only the three text fields pass through csvField.
        sb.append(exportDetails.exportId);
        sb.append(';');
        sb.append(csvField(exportDetails.categoryName));
        sb.append(';');
        sb.append(csvField(exportDetails.accountName));
        sb.append(';');
        sb.append(exportDetails.date.format(this.dateFormatter));
        sb.append(';');
        String description = exportDetails.description;
        // A null description becomes an empty field, so every line still has six fields.
        if (description == null) {
            description = "";
        }
        sb.append(csvField(description));
        sb.append(';');
        // The double uses Java's default text form: 12.5 stays 12.5 and 3 is written as 3.0.
        sb.append(amount);
        sb.append(this.lineSeparator);
        String line = sb.toString();
        Intrinsics.checkNotNullExpressionValue(line, "builder.toString()");
        // Each line is encoded to UTF-8 on its own, so the byte arrays of several lines can be
        // joined in order.
        byte[] bytes = line.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}

package app.accounts;

import android.app.Dialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import app.data.ExportDetails;
import app.databinding.ExportActionsBinding;

import java.time.format.DateTimeFormatter;

import org.pelberel.apps.expense.tracker.R;

/**
 * Dialog for exporting expenses. Its view model comes through the three providers below, which
 * read from Y() just as ChartFragment and FundTransferDialogFragment do.
 */
public final class ExportDialogFragment extends androidx.fragment.app.m_2 {
    public static final int DEFAULT_INDEX = 0;

    public ExportActionsBinding binding;
    public androidx.fragment.app.n_2 exportLauncher;
    public Uri exportUri;
    public final androidx.lifecycle.s0_2 viewModel = (androidx.lifecycle.s0_2) androidx.fragment.app.w0.a(this,
            i6.q_2.a(ExpenseViewModel2.class), new ExportDialogFragment$StoreProvider(this),
            new ExportDialogFragment$ExtrasProvider(this), new ExportDialogFragment$FactoryProvider(this));
    /**
     * The pattern is four-digit year, then two-digit month and day, so exported dates sort
     * correctly as plain text.
     */
    public final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /**
     * Uses the device's line separator, so the file's line endings follow the platform rather than
     * a fixed "\n".
     */
    public final String lineSeparator = System.lineSeparator();

    @Override
    public final Dialog j0() {
        LayoutInflater inflater = LayoutInflater.from(a0());
        int i = ExportActionsBinding.w;
        DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
        // Inflated with no parent; the root view becomes the dialog's content below.
        ExportActionsBinding exportBinding = (ExportActionsBinding) ViewDataBinding.f(inflater,
                R.layout.fragment_export, null, false, null);
        this.binding = exportBinding;
        i6.i_2.c(exportBinding);
        exportBinding.m(this);
        ExportActionsBinding currentBinding = this.binding;
        i6.i_2.c(currentBinding);
        currentBinding.setFragment(this);
        // Registered on every dialog creation; the chosen document is delivered to
        // ExportDocumentCallback.
        exportLauncher = (androidx.fragment.app.n_2) X(new c.b_2(), new ExportDocumentCallback(this));
        d5.b_2 builder = new d5.b_2(a0());
        ViewDataBinding rootBinding = this.binding;
        i6.i_2.c(rootBinding);
        View root = rootBinding.e;
        builder.a.q = root;
        builder.f(R.string.export_dialog_title);
        return builder.a();
    }

    // One semicolon-separated line per expense, amount written without sign.
    public final byte[] encodeExpense(ExportDetails exportDetails) {
        double amount = exportDetails.amount;
        // The sign is dropped, e.g. -12.5 is written as 12.5.
        if (amount < 0.0d) {
            amount *= -1;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(exportDetails.exportId);
        sb.append(';');
        sb.append(exportDetails.categoryName);
        sb.append(';');
        sb.append(exportDetails.accountName);
        sb.append(';');
        sb.append(exportDetails.date.format(this.dateFormatter));
        sb.append(';');
        String description = exportDetails.description;
        // A null description becomes empty, so every line still has six fields.
        if (description == null) {
            description = "";
        }
        sb.append(description);
        sb.append(';');
        // The amount is written as Java's double text, e.g. 3.0 gives "3.0" and 12.5 gives "12.5".
        sb.append(amount);
        sb.append(this.lineSeparator);
        String sb2 = sb.toString();
        i6.i_2.f(sb2, "builder.toString()");
        byte[] bytes = sb2.getBytes(p6.a_2.a);
        i6.i_2.f(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}

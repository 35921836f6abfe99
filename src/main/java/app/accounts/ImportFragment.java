/*
 * Lets the user import expenses from semicolon-separated text inside a dialog. onCreateDialog
 * builds the dialog from a data-bound layout and registers a document picker whose results go to
 * ImportFilePickerCallback. parseHeader turns the first line into a FieldIndex of column
 * positions, and parseRow uses that FieldIndex to build one Expense per data line, looking up
 * category and account names in the ExpenseViewModel. That view model is created lazily from the
 * activity's store, factory and extras, so the dialog shares it with its activity, and the
 * accounts and categories loaded there decide how names resolve and which account is the fallback.
 */
package app.accounts;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.data.Account;
import app.data.Category;
import app.data.Expense;
import app.databinding.ImportActionsBinding;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.pelberel.apps.expense.tracker.R;

public final class ImportFragment extends DialogFragment {
    /**
     * Date cells must match yyyy-MM-dd exactly; any other form makes parseRow return null for that
     * line.
     */
    public final DateTimeFormatter dateFormat;
    /**
     * Cells are split on every semicolon; nothing is quoted or escaped.
     */
    public final Pattern splitPattern;
    public final ViewModelLazy viewModel;

    public ImportActionsBinding binding;
    public ActivityResultLauncher<String[]> filePicker;
    public Uri selectedUri;

    /**
     * Column positions taken from one header line, where -1 marks a column the header lacks;
     * parseRow supplies defaults for id, category, account and description but needs date and
     * amount.
     */
    public static final class FieldIndex {
        public final int accountIndex;
        public final int amountIndex;
        public final int categoryIndex;
        public final int dateIndex;
        public final int descriptionIndex;
        public final int idIndex;

        @Override
        public final String toString() {
            return new StringBuilder("FieldIndex(id=")
                    .append(this.idIndex)
                    .append(", category=")
                    .append(this.categoryIndex)
                    .append(", account=")
                    .append(this.accountIndex)
                    .append(", amount=")
                    .append(this.amountIndex)
                    .append(", date=")
                    .append(this.dateIndex)
                    .append(", description=")
                    .append(this.descriptionIndex).append(')').toString();
        }

        @Override
        public final int hashCode() {
            return (((((this.idIndex * 31)
                    + this.categoryIndex) * 31
                    + this.accountIndex) * 31
                    + this.amountIndex) * 31
                    + this.dateIndex) * 31
                    + this.descriptionIndex;
        }

        public FieldIndex(int idIndex, int categoryIndex, int accountIndex, int amountIndex, int dateIndex, int descriptionIndex) {
            this.idIndex = idIndex;
            this.categoryIndex = categoryIndex;
            this.accountIndex = accountIndex;
            this.amountIndex = amountIndex;
            this.dateIndex = dateIndex;
            this.descriptionIndex = descriptionIndex;
        }

        public FieldIndex() {
            this(-1, -1, -1, -1, -1, -1);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FieldIndex)) {
                return false;
            }
            FieldIndex other = (FieldIndex) o;
            if (this.idIndex != other.idIndex || this.categoryIndex != other.categoryIndex || this.accountIndex != other.accountIndex || this.amountIndex != other.amountIndex || this.dateIndex != other.dateIndex || this.descriptionIndex != other.descriptionIndex) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated without a parent because the builder below puts the root view into the dialog.
        ImportActionsBinding newBinding = (ImportActionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_import, null, false, null);
        this.binding = newBinding;

        Intrinsics.checkNotNull(newBinding);
        // setFragment makes this fragment available to the layout's binding expressions, and the
        // lifecycle owner lets bound LiveData update the views only while this fragment is active.
        newBinding.setFragment(this);
        ImportActionsBinding importActionsBinding = this.binding;
        Intrinsics.checkNotNull(importActionsBinding);
        importActionsBinding.setLifecycleOwner(this);
        // The file picker is registered here, when the dialog is created, and its result goes to
        // ImportFilePickerCallback.
        this.filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ImportFilePickerCallback(this));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.import_dialog_title);
        importActionsBinding = this.binding;
        Intrinsics.checkNotNull(importActionsBinding);
        View root = importActionsBinding.getRoot();
        builder.setView(root);
        return builder.create();
    }

    public ImportFragment() {
        this.dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        this.splitPattern = Pattern.compile(";");
        // Each provider calls requireActivity when the view model is first read, so getViewModel
        // must not run before the fragment is attached.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExpenseViewModel.class), new ImportFragmentViewModelStoreProvider(this), new ImportFragmentCreationExtrasProvider(this), new ImportFragmentViewModelFactoryProvider(this));
    }

    public final ExpenseViewModel getViewModel() {
        return (ExpenseViewModel) this.viewModel.getValue();
    }

    public final Expense parseRow(FieldIndex fieldIndex, String line) {
        long categoryId;
        String categoryName;
        Pattern pattern = this.splitPattern;
        Intrinsics.checkNotNullExpressionValue(pattern, "splitPattern");
        // Kotlin's split keeps trailing empty cells, so "a;b;" gives three fields, the last one
        // empty.
        List<String> fields = StringsKt.split(line, pattern, 0);
        LocalDate date;
        try {
            // A DateTimeParseException is logged and makes the whole line return null, but a
            // dateIndex of -1 or past the end of fields throws from get instead.
            Object parsedDate = this.dateFormat.parse(fields.get(fieldIndex.dateIndex), LocalDate::from);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "dateFormat.parse(fields[\u2026x.date], LocalDate::from)");
            date = (LocalDate) parsedDate;
        } catch (DateTimeParseException e) {
            Log.e(getTag(), e.getMessage(), e);
            return null;
        }
        double amount;
        try {
            // parseDouble ignores surrounding spaces but not a comma decimal, so " 12.50" gives
            // 12.5 while "12,50" makes the line return null.
            amount = Double.parseDouble(fields.get(fieldIndex.amountIndex));
        } catch (NumberFormatException e) {
            Log.e(getTag(), e.getMessage(), e);
            return null;
        }
        // -1 means the line carries no id; a non-numeric id cell throws NumberFormatException,
        // which is not caught here.
        long id = -1;
        if (fieldIndex.idIndex != -1) {
            id = Long.parseLong(fields.get(fieldIndex.idIndex));
        }
        if (fieldIndex.categoryIndex != -1) {
            categoryName = fields.get(fieldIndex.categoryIndex);
        } else {
            categoryName = getString(R.string.default_category);
            Intrinsics.checkNotNullExpressionValue(categoryName, "getString(R.string.default_category)");
        }
        ExpenseViewModel categoryViewModel = getViewModel();
        Objects.requireNonNull(categoryViewModel);
        Intrinsics.checkNotNullParameter(categoryName, "name");
        // Null until categories have loaded; then no name matches and the line gets category id
        // 10.
        List<Category> categories = categoryViewModel.categories.getValue();
        Category categoryByName = null;
        if (categories != null) {
            Iterator<Category> iterator = categories.iterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();
                // Names are compared ignoring case, and the first match in list order wins.
                if (StringsKt.equals(category.categoryName, categoryName, true)) {
                    categoryByName = category;
                    break;
                }
            }
        }
        if (categoryByName != null) {
            categoryId = categoryByName.categoryId;
        } else {
            categoryId = 10L;
        }
        String accountName;
        if (fieldIndex.accountIndex != -1) {
            accountName = fields.get(fieldIndex.accountIndex);
        } else {
            // Without an account column the selected account's name is used, so an account must be
            // selected.
            Account fallbackAccount = getViewModel().selectedAccount();
            Intrinsics.checkNotNull(fallbackAccount);
            accountName = fallbackAccount.accountName;
        }
        ExpenseViewModel accountViewModel = getViewModel();
        Objects.requireNonNull(accountViewModel);
        Intrinsics.checkNotNullParameter(accountName, "name");
        List<Account> accounts = accountViewModel.accounts.getValue();
        Account accountByName = null;
        if (accounts != null) {
            Iterator<Account> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                Account account = iterator.next();
                if (StringsKt.equals(account.accountName, accountName, true)) {
                    accountByName = account;
                    break;
                }
            }
        }
        // An account name with no match also falls back to the selected account.
        if (accountByName == null) {
            accountByName = accountViewModel.selectedAccount();
            Intrinsics.checkNotNull(accountByName);
        }
        // The sign depends on account type and category: category 13 is never changed; on a type 0
        // account every category except 11 is negated; on a type 1 account only category 11 is.
        // For example, 20.0 in category 5 becomes -20.0 on a type 0 account and stays 20.0 on a
        // type 1 account; any other type keeps the sign.
        if (categoryId != 13L) {
            int accountType = accountByName.accountType;
            if ((accountType == 0 && categoryId != 11L) || (accountType == 1 && categoryId == 11L)) {
                amount = 0 - amount;
            }
        }
        // A missing description column gives an empty string, not null.
        String description = fieldIndex.descriptionIndex != -1 ? fields.get(fieldIndex.descriptionIndex) : "";
        Account defaultAccount = getViewModel().selectedAccount();
        Intrinsics.checkNotNull(defaultAccount);
        // The currency always comes from the selected account, even when the line resolved to a
        // different account.
        Expense expense = new Expense(accountByName.accountId, categoryId, description, date, amount, defaultAccount.currency, 1);
        if (id != -1) {
            // A line with an id cell goes through Expense.withTransactionId with that id; other
            // lines return the expense as built.
            return Expense.withTransactionId(expense, id);
        }
        return expense;
    }

    /**
     * Header cells are compared after upper-casing with Locale.ROOT, so "amount", "Amount" and
     * "AMOUNT" all match, and a Turkish default locale cannot turn "id" into a dotted form that
     * misses "ID". Only the date column matches by prefix, on any cell that starts with "date" in
     * any case. Cells are not trimmed, and a repeated name keeps its last position. For example,
     * "Id;Date booked;Amount;Note" gives id 0, date 1, amount 2 and -1 for every other column.
     */
    public final FieldIndex parseHeader(String header) {
        Pattern pattern = this.splitPattern;
        Intrinsics.checkNotNullExpressionValue(pattern, "splitPattern");
        List<String> fields = StringsKt.split(header, pattern, 0);
        int index = 0;
        int idIndex = -1;
        int categoryIndex = -1;
        int accountIndex = -1;
        int amountIndex = -1;
        int dateIndex = -1;
        int descriptionIndex = -1;
        for (String column : fields) {
            int nextIndex = index + 1;
            // This is true only after the counter wraps past Integer.MAX_VALUE, and then it raises
            // an index overflow error.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String upperCase = column.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
            switch (upperCase) {
                case "ACCOUNT":
                    accountIndex = index;
                    break;
                case "ID":
                    idIndex = index;
                    break;
                case "DESCRIPTION":
                    descriptionIndex = index;
                    break;
                case "CATEGORY":
                    categoryIndex = index;
                    break;
                case "AMOUNT":
                    amountIndex = index;
                    break;
                default:
                    if (StringsKt.startsWith(column, "date", true)) {
                        dateIndex = index;
                    }
                    break;
            }
            index = nextIndex;
        }
        return new FieldIndex(idIndex, categoryIndex, accountIndex, amountIndex, dateIndex, descriptionIndex);
    }
}

package app.accounts;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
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

/**
 * Import dialog that reads semicolon-separated text: parseHeader maps the header's column names to
 * positions, and parseRow turns each later line into one Expense.
 */
public final class ImportFragment extends DialogFragment {
    public static final int ZERO_VALUE;
    public final DateTimeFormatter dateFormat;
    public final Pattern splitPattern;
    public final ViewModelLazy viewModel;

    public ImportActionsBinding binding;
    public ActivityResultLauncher<String[]> filePicker;
    public Uri selectedUri;

    static {
        ZERO_VALUE = 0;
    }

    /**
     * Column positions taken from the header row. -1 means that column is absent, and the
     * no-argument constructor marks every column absent.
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
            // The fields are folded in the same order that equals compares them, so equal
            // instances always hash equally.
            return (((((this.idIndex * 31)
                    + this.categoryIndex) * 31
                    + this.accountIndex) * 31
                    + this.amountIndex) * 31
                    + this.dateIndex) * 31
                    + this.descriptionIndex;
        }

        /**
         * The argument order is id, category, account, amount, date, description. parseHeader
         * passes its values in this same order.
         */
        public FieldIndex(int idIndex, int categoryIndex, int accountIndex, int amountIndex, int dataIndex, int descriptionIndex) {
            this.idIndex = idIndex;
            this.categoryIndex = categoryIndex;
            this.accountIndex = accountIndex;
            this.amountIndex = amountIndex;
            this.dateIndex = dataIndex;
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

    /**
     * The binding must be inflated and stored before it is given to the view and the lifecycle
     * owner, because its root later becomes the dialog's content view.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ImportFragment importFragment = this;
        LayoutInflater layoutFrom = LayoutInflater.from(requireContext());
        int bindingDefault = ImportActionsBinding.defaultIndex;
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        ImportActionsBinding b = (ImportActionsBinding) ViewDataBinding.inflateInternal(layoutFrom, org.pelberel.apps.expense.tracker.R.layout.fragment_import, null, false, null);
        importFragment.binding = b;

        Intrinsics.checkNotNull(b);
        b.setViewModel(importFragment);
        ImportActionsBinding importActionsBinding = importFragment.binding;
        Intrinsics.checkNotNull(importActionsBinding);
        importActionsBinding.setLifecycleOwner(importFragment);
        // The file picker is registered here, when the dialog is created, and its result goes to
        // ExportFilePickerCallback.
        importFragment.filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ExportFilePickerCallback(importFragment));

        MaterialAlertDialogBuilder dialog2 = new MaterialAlertDialogBuilder(requireContext());
        dialog2.setTitle(org.pelberel.apps.expense.tracker.R.string.import_dialog_title);
        importActionsBinding = importFragment.binding;
        Intrinsics.checkNotNull(importActionsBinding);
        View root = importActionsBinding.getRoot();
        dialog2.setView(root);
        return dialog2.create();
    }

    public ImportFragment() {
        // Dates in imported rows must be a four-digit year, a two-digit month and a two-digit day,
        // joined by hyphens. Any other form makes parseRow return null.
        DateTimeFormatter dateTimeFormatterOfPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        this.dateFormat = dateTimeFormatterOfPattern;
        this.splitPattern = Pattern.compile(";");
        // All three providers read from requireActivity(), so this ViewModel is the activity's
        // instance and is shared with other fragments of that activity.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExpenseViewModel2.class), new ImportFragmentViewModelStoreProvider(this), new ImportFragmentCreationExtrasProvider(this), new ImportFragmentViewModelFactoryProvider(this));
    }

    public final ExpenseViewModel2 getViewModel() {
        return (ExpenseViewModel2) this.viewModel.getValue();
    }

    /**
     * Returns null and logs when the date or amount field does not parse. A non-numeric id is not
     * caught here, so its NumberFormatException reaches the caller.
     */
    public final Expense parseRow(FieldIndex fieldIndex, String str) {
        long defaultCategoryId;
        String string;
        Pattern pattern = this.splitPattern;
        Intrinsics.checkNotNullExpressionValue(pattern, "splitPattern");
        List<String> fields = StringsKt.split(str, pattern, 0);
        LocalDate date;
        try {
            Object parsedDate = this.dateFormat.parse(fields.get(fieldIndex.dateIndex), LocalDate::from);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "dateFormat.parse(fields[\u2026x.date], LocalDate::from)");
            date = (LocalDate) parsedDate;
        } catch (DateTimeParseException e) {
            Log.e(getTag(), e.getMessage(), e);
            return null;
        }
        double amount;
        try {
            amount = Double.parseDouble(fields.get(fieldIndex.amountIndex));
        } catch (NumberFormatException e) {
            Log.e(getTag(), e.getMessage(), e);
            return null;
        }
        // An id of -1 in the file is treated the same as having no id column, and the expense
        // keeps its default transaction id.
        long id = -1;
        if (fieldIndex.idIndex != -1) {
            id = Long.parseLong(fields.get(fieldIndex.idIndex));
        }
        if (fieldIndex.categoryIndex != -1) {
            string = fields.get(fieldIndex.categoryIndex);
        } else {
            string = getString(org.pelberel.apps.expense.tracker.R.string.default_category);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.default_category)");
        }
        ExpenseViewModel2 categoryViewModel = getViewModel();
        Objects.requireNonNull(categoryViewModel);
        Intrinsics.checkNotNullParameter(string, "name");
        // If the category list has no value yet, or no name matches, the category id falls back to
        // 10.
        List<Category> categories = (List<Category>) categoryViewModel.categories.getValue();
        Category categoryByName = null;
        if (categories != null) {
            Iterator<Category> iterator = categories.iterator();
            while (iterator.hasNext()) {
                Category category = iterator.next();
                if (StringsKt.equals(category.categoryName, string, true)) {
                    categoryByName = category;
                    break;
                }
            }
        }
        if (categoryByName != null) {
            defaultCategoryId = categoryByName.categoryId;
        } else {
            defaultCategoryId = 10L;
        }
        String defaultAccount;
        if (fieldIndex.accountIndex != -1) {
            defaultAccount = fields.get(fieldIndex.accountIndex);
        } else {
            // A default account has to exist, because its name is read directly here and again for
            // the currency below.
            Account fallbackAccount = getViewModel().selectedAccount();
            Intrinsics.checkNotNull(fallbackAccount);
            defaultAccount = fallbackAccount.accountName;
        }
        ExpenseViewModel2 accountViewModel = getViewModel();
        Objects.requireNonNull(accountViewModel);
        Intrinsics.checkNotNullParameter(defaultAccount, "name");
        List<Account> accounts = (List<Account>) accountViewModel.accounts.getValue();
        Account accountByName = null;
        if (accounts != null) {
            Iterator<Account> iterator = accounts.iterator();
            while (iterator.hasNext()) {
                Account account = iterator.next();
                if (StringsKt.equals(account.accountName, defaultAccount, true)) {
                    accountByName = account;
                    break;
                }
            }
        }
        // An account name that matches nothing falls back to the default account instead of
        // failing the row.
        if (accountByName == null) {
            accountByName = accountViewModel.selectedAccount();
            Intrinsics.checkNotNull(accountByName);
        }
        // The file's amount is taken as a magnitude, and the sign comes from account type and
        // category. For example, 25.0 with type 0 and category 10 becomes -25.0, type 1 with
        // category 11 also becomes -25.0, and category 13 always keeps the file's sign.
        if (defaultCategoryId != 13L) {
            int accountType = accountByName.accountType;
            if ((accountType == 0 && defaultCategoryId != 11L) || (accountType == 1 && defaultCategoryId == 11L)) {
                amount = 0 - amount;
            }
        }
        String description = fieldIndex.descriptionIndex != -1 ? fields.get(fieldIndex.descriptionIndex) : "";
        double dAmount = amount;
        Account defaultAccount2 = getViewModel().selectedAccount();
        Intrinsics.checkNotNull(defaultAccount2);
        // The currency always comes from the default account, even when the row names a different
        // account.
        Expense expense = new Expense(accountByName.accountId, defaultCategoryId, description, date, dAmount, defaultAccount2.currency, 1);
        if (id != -1) {
            return Expense.withTransactionId(expense, id);
        }
        return expense;
    }

    /**
     * Names are matched without regard to case, and the last duplicate column wins. The date
     * column uses its own match, and unrecognised columns are ignored.
     */
    public final FieldIndex parseHeader(String str) {
        Pattern pattern = this.splitPattern;
        Intrinsics.checkNotNullExpressionValue(pattern, "splitPattern");
        List<String> fields = StringsKt.split(str, pattern, 0);
        int index = 0;
        int idIndex = -1;
        int categoryIndex = -1;
        int accountIndex = -1;
        int amountIndex = -1;
        int dateIndex = -1;
        int descriptionIndex = -1;
        for (Object column : fields) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String upperCase = ((String) column).toUpperCase(Locale.ROOT);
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
                    if (StringsKt.startsWith((String) column, "date", true)) {
                        dateIndex = index;
                    }
                    break;
            }
            index = nextIndex;
        }
        return new FieldIndex(idIndex, categoryIndex, accountIndex, amountIndex, dateIndex, descriptionIndex);
    }
}

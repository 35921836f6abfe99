package app.accounts;

import java.util.Objects;

import app.data.Account;
import org.pelberel.apps.expense.tracker.AddEditAccountFragment;

/**
 * Copies an emitted Account into the add/edit form's title, description and category fields.
 */
public final class AddEditAccountObserver implements androidx.lifecycle.e0_2 {
    public final AddEditAccountFragment fragment;

    public AddEditAccountObserver(AddEditAccountFragment addEditAccountFragment) {
        this.fragment = addEditAccountFragment;
    }

    @Override
    public final void d(Object obj) {
        AddEditAccountFragment addEditAccountFragment = this.fragment;
        int initialValue = AddEditAccountFragment.INITIAL_VALUE;
        i6.i_2.g(addEditAccountFragment, "this$0");
        ExpenseViewModel viewModel = addEditAccountFragment.getViewModel();
        i6.i_2.f(obj, "it");
        Objects.requireNonNull(viewModel);
        viewModel.title.j(((Account) obj).accountName);
        androidx.lifecycle.d0_2<String> mutableLiveData = viewModel.description;
        String description = ((Account) obj).description;
        // A null description is written as an empty string, so the field shows blank text rather
        // than a null value.
        if (description == null) {
            description = "";
        }
        mutableLiveData.j(description);
        androidx.lifecycle.d0_2<String> mutableLiveData2 = viewModel.category;
        // Type 0 shows the income label, and every other type value shows the expense label.
        String string = (((Account) obj).accountType == 0 ? viewModel.getContext2().getString(org.pelberel.apps.expense.tracker.R.string.income_account_type) : viewModel.getContext2().getString(org.pelberel.apps.expense.tracker.R.string.expense_account_type));
        i6.i_2.f(string, "{\n            getContext\u2026e_account_type)\n        }");
        mutableLiveData2.j(string);
    }
}

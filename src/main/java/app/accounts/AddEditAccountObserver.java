/*
 * Copies an observed Account into the add/edit account form of the fragment it was built with,
 * writing the title, description and category fields of that fragment's view model.
 */
package app.accounts;

import java.util.Objects;

import app.data.Account;
import org.pelberel.apps.expense.tracker.AddEditAccountFragment;

public final class AddEditAccountObserver implements androidx.lifecycle.Observer {
    public final AddEditAccountFragment fragment;

    public AddEditAccountObserver(AddEditAccountFragment addEditAccountFragment) {
        this.fragment = addEditAccountFragment;
    }

    @Override
    public final void onChanged(Object account) {
        AddEditAccountFragment addEditAccountFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addEditAccountFragment, "this$0");
        AccountFormViewModel viewModel = addEditAccountFragment.getViewModel();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(account, "it");
        Objects.requireNonNull(viewModel);
        viewModel.title.setValue(((Account) account).accountName);
        androidx.lifecycle.MutableLiveData<String> descriptionField = viewModel.description;
        String description = ((Account) account).description;
        // A null description becomes the empty string, so the form field never receives null.
        if (description == null) {
            description = "";
        }
        descriptionField.setValue(description);
        androidx.lifecycle.MutableLiveData<String> categoryField = viewModel.category;
        // accountType 0 maps to the income label; every other type, including 1, maps to the
        // expense label, and both are read through the view model's context, so they follow its
        // resource configuration.
        String typeLabel = (((Account) account).accountType == 0 ? viewModel.getContext().getString(org.pelberel.apps.expense.tracker.R.string.income_account_type) : viewModel.getContext().getString(org.pelberel.apps.expense.tracker.R.string.expense_account_type));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(typeLabel, "{\n            getContext\u2026e_account_type)\n        }");
        categoryField.setValue(typeLabel);
    }
}

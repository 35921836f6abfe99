/*
 * Runs the add or edit category screen: it inflates a data-bound layout, hands it this fragment
 * and the CategoryViewModel, and ties an ad view's pause, resume and destroy calls to the
 * fragment's own. The navigation arguments set the action bar title and decide whether an existing
 * category is observed and passed to AddEditCategoryObserver. The name field shows an inline error
 * while it is empty. The ad calls in onPause, onResume and onDestroyView all go through the
 * binding, so they depend on it being set.
 */
package org.pelberel.apps.expense.tracker;

import app.accounts.AddEditCategoryFragmentArgs;
import app.accounts.AddEditCategoryObserver;
import app.accounts.CategoryViewModel;
import app.databinding.AddEditCategoryBindingBase;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class AddEditCategoryFragment
    extends Fragment {

    public AddEditCategoryBindingBase binding;
    /**
     * Arguments are read through ArgumentsProvider and parsed into AddEditCategoryFragmentArgs on
     * the first getNavArgs call, then reused for later calls.
     */
    public final NavArgsLazy navArgs =
        new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AddEditCategoryFragmentArgs.class),
            new ArgumentsProvider(this));


    /**
     * The CategoryViewModel is created or fetched on the first getViewModel call, using whatever
     * store, creation extras and factory the three providers return at that moment.
     */
    public final ViewModelLazy viewModel =
        (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelOwnerProvider(this),
            new ViewModelFactoryProvider(this));


    @Override
    public final View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept until onDestroyView clears it, so every later binding access must fall
        // between this call and onDestroyView.
        binding =
            (AddEditCategoryBindingBase) ViewDataBinding.inflateInternal(getLayoutInflater(),
                R.layout.fragment_add_edit_category, container,
                false, null);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The ad view is reached through the binding, so it must be destroyed before the binding
        // is cleared on the next line.
        binding.adView.destroy();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.adView.resume();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast assumes the host is an AppCompatActivity; the title is set only when that
        // activity has a support action bar.
        ActionBar actionBar =
            ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getNavArgs().title);
        }


        binding.setFragment(this);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getViewModel());

        // Load the existing category when editing
        if (getNavArgs().categoryId != -1L) {
            // Reached only when categoryId is not -1, so -1 means a new category and nothing is
            // observed; any other id, for example 7, streams that category as LiveData tied to the
            // view lifecycle, so updates stop at onDestroyView.
            FlowLiveDataConversions.asLiveData(getViewModel().expenseDao.getCategory(
                getNavArgs().categoryId))
                .observe(getViewLifecycleOwner(),
                    new AddEditCategoryObserver(this));
        }

        binding.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        // Add listener for editText
        binding.categoryNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TextInputLayout textInputLayout =
                    binding.categoryNameLayout;
                String errorMessage =
                    getString(R.string.category_name_blank);
                // Any non-empty text clears the error, including whitespace alone: a name of three
                // spaces passes this check because nothing is trimmed.
                if (s == null || s.toString().isEmpty()) {
                    textInputLayout.setError(errorMessage);
                    textInputLayout.setErrorEnabled(true);
                } else {
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }

        });

    }

    public final AddEditCategoryFragmentArgs getNavArgs() {
        return (AddEditCategoryFragmentArgs) navArgs.getValue();
    }

    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel) viewModel.getValue();
    }

}

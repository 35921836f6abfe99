package org.pelberel.apps.expense.tracker;

import app.accounts.AddEditCategoryFragmentArgs;
import app.accounts.AddEditCategoryObserver;
import app.accounts.CategoryViewModel;
import databinding.AddEditCategoryBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.o_2;
import androidx.fragment.app.w0;
import androidx.lifecycle.l_2;
import androidx.lifecycle.s0_2;

import com.google.android.material.textfield.TextInputLayout;

import e.a_2;
import e.j_2;

import g1.f_2;

import i6.q_2;

/**
 * Screen for creating or editing a category. The title and the category ID come from its
 * navigation arguments.
 */
public final class AddEditCategoryFragment
    extends o_2 {

    public AddEditCategoryBinding binding;
    public final f_2 navArgs =
        new f_2<>(q_2.a(AddEditCategoryFragmentArgs.class),
            new ArgumentsProvider(this));


    public static final int DEFAULT_VALUE = 0;

    public final s0_2 viewModel =
        (s0_2) w0.a(this, q_2.a(CategoryViewModel.class),
            new ViewModelStoreProvider(this), new ViewModelOwnerProvider(this),
            new ViewModelFactoryProvider(this));


    @Override
    public final View H(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept until J clears it, so every later binding access must fall between
        // this call and J.
        binding =
            (AddEditCategoryBinding) ViewDataBinding.f(m(),
                R.layout.fragment_add_edit_category, container,
                false, null);
        return binding.e;
    }

    @Override
    public final void J() {
        // The ad view is released before the binding is dropped. Swapping these two lines would
        // dereference null.
        binding.adView.a();
        binding = null;
        M = true;
    }

    @Override
    public final void N() {
        binding.adView.c();
        M = true;
    }

    @Override
    public final void P() {
        M = true;
        binding.adView.d();
    }


    @Override
    public final void T(View view, Bundle savedInstanceState) {
        a_2 m =
            ((j_2) Y()).F();
        if (m != null) {
            m.q(getNavArgs().title);
        }


        binding.setFragment(this);
        binding.m(x());
        binding.setViewModel(getViewModel());

        // Load the existing category when editing
        if (getNavArgs().categoryId != -1L) {
            // -1 marks a category that does not exist yet. Any other ID is fetched and handed to
            // AddEditCategoryObserver.
            l_2.a(getViewModel().repository.getCategoryById(
                getNavArgs().categoryId))
                .e(x(),
                    new AddEditCategoryObserver(this));
        }

        binding.adView.b(new z2.e_2(new z2.e_2.a_2()));

        // Add listener for editText
        binding.categoryNameText.addTextChangedListener(new TextWatcher() {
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
                    t(R.string.category_name_blank);
                // Only a null or zero-length name shows the error. A name made of spaces counts as
                // filled.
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

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accounts.AddCategoryCoroutine;
import app.accounts.CategoryUpdateContinuation;
import app.accounts.CategoryViewModel;
import app.callback.ClickCallback;
import app.picker.ColourPickerDialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.AddEditCategoryFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Binds the category form to CategoryViewModel. Name and colour flow into the views in c(), name
 * edits flow back through the watcher, and clicks arrive in onClick by callback id.
 */
public final class AddEditCategoryBindingImpl extends AddEditCategoryBindingBase implements ClickCallback.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ad_view, 6);
    sViewsWithIds.put(R.id.category_name_layout, 7);
    sViewsWithIds.put(R.id.category_colour_label, 8);
  }

  // listeners: copy the edited name back into the view model
  public androidx.databinding.g_2 categoryNameWatcher = new androidx.databinding.g_2() {
    @Override
    public final void a() {
      java.lang.String text = v0.c_2.a(AddEditCategoryBindingImpl.this.categoryNameInput);
      CategoryViewModel viewModel = AddEditCategoryBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.d0_2<java.lang.String> viewModelName = viewModel.name;
        if (viewModelName != null) {
          viewModelName.j(text);
        }
      }
    }
  };
  // dirty flag bits: 0x1 name, 0x2 color, 0x4 fragment, 0x8 view model, 0x10 initial bind
  public long dirtyFlags = -1L;
  /**
   * Ids 1 to 3 select the branch taken in onClick.
   */
  public final ClickCallback mCallback11;
  public final ClickCallback mCallback13;
  public final ClickCallback mCallback12;

  public AddEditCategoryBindingImpl(final androidx.databinding.e_2 bindingComponent, final View root) {
    // The 9 slots cover index 0 (the root ConstraintLayout), 1 to 5 (the views whose tags are
    // cleared below) and 6 to 8 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 9, sViewsWithIds));
  }

  private AddEditCategoryBindingImpl(final androidx.databinding.e_2 bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.gms.ads.AdView) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (android.view.View) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        );
    this.cancelButton.setTag(null);
    this.saveButton.setTag(null);
    this.categoryColourSwatch.setTag(null);
    this.categoryNameInput.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.categorySelect.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback11 = new ClickCallback(this, 1);
    mCallback12 = new ClickCallback(this, 2);
    mCallback13 = new ClickCallback(this, 3);
    synchronized(this) {
      // Overwrites the -1 initializer. 0x10 is in both refresh masks, 0x19 and 0x1a, so the first
      // pass reads name and colour and installs the listeners.
      dirtyFlags = 0x10L;
    }
    l();
  }

  @Override
  public final void onClick(int callbackId) {
    switch(callbackId) {
      // Resets the view model defaults without checking the name.
      case 3: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          d.b_2.e(fragment).o();
          fragment.getViewModel().resetDefaults();
        }
        break;
      }
      // Saves only with a non-null, non-empty name. A categoryId of -1 adds; any other id updates.
      // CategoryUpdateContinuation takes the id before the view model, unlike
      // AddCategoryCoroutine.
      case 2: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          java.lang.String fragmentGetViewModelNameGetValue = fragment.getViewModel().name.d();
          if (fragmentGetViewModelNameGetValue != null && fragmentGetViewModelNameGetValue.length() > 0) {
            long navArgsCategoryIdLongValue = fragment.getNavArgs().categoryId;
            CategoryViewModel viewModel = fragment.getViewModel();
            if (navArgsCategoryIdLongValue != -1L) {
              long categoryId = fragment.getNavArgs().categoryId;
              a0.a_2.e(androidx.appcompat.widget.o_2.a(viewModel), null, new CategoryUpdateContinuation(categoryId, viewModel, null), 3);
            }
            else {
              a0.a_2.e(androidx.appcompat.widget.o_2.a(viewModel), null, new AddCategoryCoroutine(viewModel, null), 3);
            }
            d.b_2.e(fragment).o();
            fragment.getViewModel().resetDefaults();
          }
          else {
            AddEditCategoryBindingBase fragmentBinding = fragment.binding;
            TextInputLayout categoryNameLayout = fragmentBinding.categoryNameLayout;
            categoryNameLayout.setError(fragment.t(R.string.category_name_blank));
            categoryNameLayout.setErrorEnabled(true);
          }
        }
        break;
      }
      // Builds a new ColourPickerDialogFragment on every click.
      case 1: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          ColourPickerDialogFragment dialog = new ColourPickerDialogFragment();
          dialog.l0(fragment.o(), "ColourPickerPopup");
        }
        break;
      }
    }
  }

  @Override
  public final void c() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CategoryViewModel viewModel = this.mViewModel;
    int viewModelColorAndroidxDatabindingViewDataBindingSafeUnboxViewModelColorGet = 0;
    java.lang.Integer viewModelColorGet = null;
    java.lang.String viewModelNameGet = null;

    // 0x1b leaves out the fragment bit 0x4, so a fragment change alone re-reads nothing.
    if ((dirtyFlags & 0x1bL) != 0) {
      // 0x19 = 0x1 (name) | 0x8 (view model) | 0x10 (initial bind).
      if ((dirtyFlags & 0x19L) != 0) {
        androidx.lifecycle.d0_2<java.lang.String> viewModelName = null;
        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.name;
        }
        n(0, viewModelName);
        if (viewModelName != null) {
          // read viewModel.name.getValue()
          viewModelNameGet = viewModelName.d();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        androidx.lifecycle.d0_2<java.lang.Integer> viewModelColor = null;
        if (viewModel != null) {
          // read viewModel.color
          viewModelColor = viewModel.color;
        }
        n(1, viewModelColor);
        if (viewModelColor != null) {
          // read viewModel.color.getValue()
          viewModelColorGet = viewModelColor.d();
        }
        // A null colour stays 0, which setBackgroundColor draws as fully transparent.
        if (viewModelColorGet != null) {
          viewModelColorAndroidxDatabindingViewDataBindingSafeUnboxViewModelColorGet = viewModelColorGet;
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.cancelButton.setOnClickListener(mCallback12);
      this.saveButton.setOnClickListener(mCallback13);
      v0.c_2.c(this.categoryNameInput, categoryNameWatcher);
      this.categorySelect.setOnClickListener(mCallback11);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.categoryColourSwatch.setBackgroundColor(viewModelColorAndroidxDatabindingViewDataBindingSafeUnboxViewModelColorGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      v0.c_2.b(this.categoryNameInput, viewModelNameGet);
    }
  }

  @Override
  public final boolean j(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelName((androidx.lifecycle.d0_2<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelColor((androidx.lifecycle.d0_2<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelName(androidx.lifecycle.d0_2<java.lang.String> ViewModelName, int fieldId) {
    // Only fieldId 0 marks the field dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelColor(androidx.lifecycle.d0_2<java.lang.Integer> ViewModelColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean e() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setFragment(final AddEditCategoryFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    b(1);
    l();
  }

  @Override
  public final void setViewModel(final CategoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    b(4);
    l();
  }
}

/*
 * Keeps the category form in step with CategoryViewModel and handles its three buttons. LiveData
 * updates through onFieldChange, the two setters and the constructor's initial bind each set bits
 * in dirtyFlags under the lock. executeBindings takes and clears those bits, re-reads only the
 * matching LiveData, and updates the name input and the colour swatch. The name is bound both ways
 * through a watcher. The colour goes one way only, from the view model to the swatch background,
 * and no code here writes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accounts.AddCategoryCoroutineKt;
import app.accounts.CategoryUpdateContinuation;
import app.accounts.CategoryViewModel;
import callback.ClickCallback;
import app.picker.ColourPickerDialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.AddEditCategoryFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Binds the category form to CategoryViewModel. Name and colour flow into the views in executeBindings(), name
 * edits flow back through the watcher, and clicks arrive in onClickCallback by callback id.
 */
public final class AddEditCategoryBindingImpl extends AddEditCategoryBindingBase implements ClickCallback.ClickCallbackListener {
  /**
   * Id-only views go to slots 6 to 8 of the mapBindings array, and the constructor's casts depend
   * on these indices.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ad_view, 6);
    sViewsWithIds.put(R.id.category_name_layout, 7);
    sViewsWithIds.put(R.id.category_colour_label, 8);
  }

  // listeners: copy the edited name back into the view model
  public androidx.databinding.InverseBindingListener categoryNameWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // Edits made before setViewModel are dropped by the null checks. Writing the LiveData leads
      // to a rebind whose setText skips the unchanged text, so the update does not loop.
      java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(AddEditCategoryBindingImpl.this.categoryNameInput);
      CategoryViewModel viewModel = AddEditCategoryBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModel.name;
        if (viewModelName != null) {
          viewModelName.setValue(text);
        }
      }
    }
  };
  // dirty flag bits: 0x1 name, 0x2 color, 0x4 fragment, 0x8 view model, 0x10 initial bind
  public long dirtyFlags = -1L;
  /**
   * Ids 1 to 3 select the branch taken in onClickCallback.
   */
  public final ClickCallback pickColourCallback;
  public final ClickCallback cancelCallback;
  public final ClickCallback saveCallback;

  public AddEditCategoryBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
    // The array has 9 slots: the ConstraintLayout at 0, the tagged views at 1 to 5, and the
    // id-only views at 6 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }

  private AddEditCategoryBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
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
    // Clears the lookup tags that mapBindings relied on.
    this.cancelButton.setTag(null);
    this.saveButton.setTag(null);
    this.categoryColourSwatch.setTag(null);
    this.categoryNameInput.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.categorySelect.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    pickColourCallback = new ClickCallback(this, 1);
    saveCallback = new ClickCallback(this, 2);
    // Id 1 opens the colour picker, 2 saves and 3 cancels. This order differs from the account
    // form, where 1 is save.
    cancelCallback = new ClickCallback(this, 3);
    synchronized(this) {
      // 0x10 is in every executeBindings mask, so the first pass reads both fields and installs
      // the listeners.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final void onClickCallback(int callbackId) {
    // Case 3 navigates up and then resets the view model to its defaults. Nothing happens while
    // mFragment is null.
    switch(callbackId) {
      case 3: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
          fragment.getViewModel().resetDefaults();
        }
        break;
      }
      case 2: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          java.lang.String name = fragment.getViewModel().name.getValue();
          // A null or empty name blocks saving and shows the blank-name error on the name layout
          // instead.
          if (name != null && name.length() > 0) {
            long navArgsCategoryId = fragment.getNavArgs().categoryId;
            CategoryViewModel viewModel = fragment.getViewModel();
            // An id of -1 means a new category. Any other id updates that category.
            if (navArgsCategoryId != -1L) {
              long categoryId = fragment.getNavArgs().categoryId;
              // launch does not wait for the coroutine in either branch, so navigateUp and
              // resetDefaults below run without waiting for the write to finish.
              kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CategoryUpdateContinuation(categoryId, viewModel, null));
            }
            else {
              kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddCategoryCoroutineKt.addCategoryCoroutine(viewModel, continuation));
            }
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
            fragment.getViewModel().resetDefaults();
          }
          else {
            AddEditCategoryBindingBase fragmentBinding = fragment.binding;
            TextInputLayout categoryNameLayout = fragmentBinding.categoryNameLayout;
            categoryNameLayout.setError(fragment.getString(R.string.category_name_blank));
            categoryNameLayout.setErrorEnabled(true);
          }
        }
        break;
      }
      case 1: {
        AddEditCategoryFragment fragment = mFragment;
        if (fragment != null) {
          // A new dialog is shown on each click, on the parent fragment manager under the tag
          // "ColourPickerPopup".
          ColourPickerDialogFragment dialog = new ColourPickerDialogFragment();
          dialog.show(fragment.getParentFragmentManager(), "ColourPickerPopup");
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Takes a snapshot of the flags and clears them under the lock, so changes made during this
      // pass set bits for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    CategoryViewModel viewModel = this.mViewModel;
    // A null colour leaves this at 0, which as an ARGB int is fully transparent.
    int viewModelColorValue = 0;
    java.lang.Integer viewModelColorGet = null;
    java.lang.String viewModelNameGet = null;

    // 0x1b covers every bit except the fragment bit 0x4. A call to setFragment alone therefore
    // leads to a pass that touches no view.
    if ((dirtyFlags & 0x1bL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.name;
        }
        updateLiveDataRegistration(0, viewModelName);
        if (viewModelName != null) {
          // read viewModel.name.getValue()
          viewModelNameGet = viewModelName.getValue();
        }
      }
      // 0x1a combines the initial bind 0x10, the view model 0x8 and the colour 0x2. For example, a
      // colour update sets only 0x2, so this block and the swatch update run, while the name is
      // neither re-read nor re-set.
      if ((dirtyFlags & 0x1aL) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelColor = null;
        if (viewModel != null) {
          // read viewModel.color
          viewModelColor = viewModel.color;
        }
        updateLiveDataRegistration(1, viewModelColor);
        if (viewModelColor != null) {
          // read viewModel.color.getValue()
          viewModelColorGet = viewModelColor.getValue();
        }
        // Unboxes only when the value is non-null, so an unset colour never throws a
        // NullPointerException.
        if (viewModelColorGet != null) {
          viewModelColorValue = viewModelColorGet;
        }
      }
    }
    // Listeners are installed once. They read mViewModel and mFragment when fired, so later setter
    // calls need no reinstall.
    if ((dirtyFlags & 0x10L) != 0) {
      this.cancelButton.setOnClickListener(cancelCallback);
      this.saveButton.setOnClickListener(saveCallback);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.categoryNameInput, categoryNameWatcher);
      this.categorySelect.setOnClickListener(pickColourCallback);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      this.categoryColourSwatch.setBackgroundColor(viewModelColorValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryNameInput, viewModelNameGet);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the name and index 1 is the colour, matching the updateLiveDataRegistration calls
    // above. True means the change was recorded and a rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName, int fieldId) {
    // Only fieldId 0 counts as a value change. Other ids return false and set no bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setFragment(final AddEditCategoryFragment fragment) {
    this.mFragment = fragment;
    synchronized(this) {
      // 0x4 appears in no executeBindings mask, so this setter matters only for later clicks.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void setViewModel(final CategoryViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x8 matches both field masks, so the next pass re-reads the name and colour from the new
      // view model and moves both registrations to it.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }
}

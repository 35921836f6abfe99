/*
 * Keeps the account form and AccountFormViewModel in step and handles the form's two buttons.
 * Change sources are a LiveData update through onFieldChange, a new view model or fragment, and
 * the first bind. Each of these sets a bit in dirtyFlags under the object lock, and a rebind
 * follows. executeBindings takes and clears those bits in one step, then refreshes only the views
 * whose mask matches. Save and cancel act on the fragment given to setFragment, so a click has no
 * effect until that setter has been called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.fragment.NavHostFragment;

import app.accounts.AddAccountCoroutine;
import app.accounts.AccountFormViewModel;
import app.accounts.UpdateAccountCoroutine;
import callback.ClickCallback;

import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.AddEditAccountFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Binds the account form to AccountFormViewModel. View model fields flow into the inputs in executeBindings(), edits
 * flow back through the watchers, and clicks arrive in onClickCallback by callback id.
 */
public final class AddEditAccountBindingImpl extends AddEditAccountBindingBase implements ClickCallback.ClickCallbackListener {
  /**
   * Lets mapBindings find views by id when they carry no binding tag, and places each one at the
   * given array index. The casts in the private constructor depend on these exact indices.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ad_view, 7);
    sViewsWithIds.put(R.id.account_name_layout, 8);
    sViewsWithIds.put(R.id.account_description_layout, 9);
    sViewsWithIds.put(R.id.account_type_layout, 10);
    sViewsWithIds.put(R.id.opening_balance_layout, 11);
  }

  // listeners: copy edited text back into the view model
  public InverseBindingListener accountDescriptionWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // This runs on each text change. If it fires before setViewModel, the null checks on the
      // view model and its LiveData drop the edit instead of throwing.
      java.lang.String text = TextViewBindingAdapter.getTextString(AddEditAccountBindingImpl.this.accountDescriptionInput);
      AccountFormViewModel viewModel = AddEditAccountBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = viewModel.description;
        if (viewModelDescription != null) {
          // Writing the LiveData leads through onFieldChange to a rebind that sets the same text
          // back. TextViewBindingAdapter.setText skips unchanged text, which keeps this from
          // looping.
          viewModelDescription.setValue(text);
        }
      }
    }
  };
  public InverseBindingListener accountNameWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      java.lang.String text = TextViewBindingAdapter.getTextString(AddEditAccountBindingImpl.this.accountNameInput);
      AccountFormViewModel viewModel = AddEditAccountBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = viewModel.title;
        if (viewModelTitle != null) {
          viewModelTitle.setValue(text);
        }
      }
    }
  };
  public InverseBindingListener accountTypeWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // The type dropdown is also a text view, so the chosen entry is copied into category as
      // plain text.
      java.lang.String text = TextViewBindingAdapter.getTextString(AddEditAccountBindingImpl.this.accountTypeInput);
      AccountFormViewModel viewModel = AddEditAccountBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = viewModel.category;
        if (viewModelCategory != null) {
          viewModelCategory.setValue(text);
        }
      }
    }
  };
  public InverseBindingListener openingBalanceWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // This stores the raw typed string without parsing it as a number, so an empty field yields
      // an empty amount string.
      java.lang.String text = TextViewBindingAdapter.getTextString(AddEditAccountBindingImpl.this.openingBalanceInput);
      AccountFormViewModel viewModel = AddEditAccountBindingImpl.this.mViewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = viewModel.amount;
        if (viewModelAmount != null) {
          viewModelAmount.setValue(text);
        }
      }
    }
  };
  // dirty flag bits: 0x1-0x8 view model fields, 0x10 fragment, 0x20 view model, 0x40 initial bind
  public long dirtyFlags = -1L;
  /**
   * Ids 1 and 2 select the branch taken in onClickCallback.
   */
  public final ClickCallback cancelCallback;
  public final ClickCallback saveCallback;

  /**
   * The array has 12 slots: the ConstraintLayout at 0, the tagged views at 1 to 6, and the views
   * from sViewsWithIds at 7 to 11.
   */
  public AddEditAccountBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
  }

  private AddEditAccountBindingImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Each cast index must agree with the layout's tags and with sViewsWithIds. A mismatch fails
    // with ClassCastException when the binding is built.
    super(bindingComponent, root
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.gms.ads.AdView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        );
    // Clears the tags that mapBindings used to locate the bound views.
    this.accountDescriptionInput.setTag(null);
    this.accountNameInput.setTag(null);
    this.accountTypeInput.setTag(null);
    this.cancelButton.setTag(null);
    this.saveButton.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.openingBalanceInput.setTag(null);
    // Lets the binding be looked up from its root view later.
    root.setTag(R.id.dataBinding, this);
    // listeners
    cancelCallback = new ClickCallback(this, 2);
    // Id 1 goes to the save branch of onClickCallback, and id 2, given to cancelCallback just
    // above, goes to the cancel branch.
    saveCallback = new ClickCallback(this, 1);
    // This replaces the initial -1 with only the initial-bind bit 0x40. Every mask in
    // executeBindings includes 0x40, so the first pass reads and registers all four fields and
    // installs the listeners.
    synchronized(this) {
      dirtyFlags = 0x40L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public final void onClickCallback(int callbackId) {
    // Id 1 is save and id 2 is cancel. Any other id falls through with no effect.
    if (callbackId != 1) {
      if (callbackId == 2) {
        AddEditAccountFragment fragment = mFragment;
        if (fragment != null) {
          // Navigates up first, then clears the view model's fields. Both calls depend on a
          // non-null mFragment.
          NavHostFragment.findNavController(fragment).navigateUp();
          fragment.getViewModel().clearFields();
        }
      }
    } else {
      AddEditAccountFragment fragment = mFragment;
      if (fragment != null) {
        // Validation and saving use the fragment's view model, not mViewModel.
        AccountFormViewModel viewModel = fragment.getViewModel();
        java.lang.String titleValue = viewModel.title.getValue();
        boolean isValid;
        // The form is valid only when title and category are both non-empty, and the opening
        // balance plays no part in this test. For example, title "Cash" with an empty category
        // gives isValid false.
        if (titleValue != null && titleValue.length() > 0) {
          java.lang.String categoryValue = viewModel.category.getValue();
          isValid = categoryValue != null && categoryValue.length() > 0;
        } else {
          isValid = false;
        }
        if (isValid) {
          long navArgsAccountId = fragment.getNavArgs().accountId;
          // An accountId of -1 from the navigation arguments marks a new account, which is
          // inserted. Any other id updates that account.
          if (navArgsAccountId == -1L) {
            // launch does not wait for the coroutine to finish, so navigateUp below runs without
            // waiting for the insert or update to complete.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddAccountCoroutine(viewModel));
          } else {
            long accountId = fragment.getNavArgs().accountId;
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateAccountCoroutine(viewModel, accountId));
          }
          NavHostFragment.findNavController(fragment).navigateUp();
        } else {
          // Each blank field gets its own error. For example, a new account with title "Cash", an
          // empty category and an empty amount shows errors on the type and opening balance
          // layouts, but not on the name layout.
          CharSequence title = fragment.getViewModel().title.getValue();
          if (title == null || title.length() == 0) {
            // The error is set through fragment.binding, not through this binding's own layout
            // fields.
            AddEditAccountBindingBase binding = fragment.binding;
            TextInputLayout accountNameLayout = binding.accountNameLayout;
            accountNameLayout.setError(fragment.getString(R.string.account_name_blank));
            accountNameLayout.setErrorEnabled(true);
          }
          CharSequence category = fragment.getViewModel().category.getValue();
          if (category == null || category.length() == 0) {
            AddEditAccountBindingBase binding = fragment.binding;
            TextInputLayout accountTypeLayout = binding.accountTypeLayout;
            accountTypeLayout.setError(fragment.getString(R.string.account_type_blank));
            accountTypeLayout.setErrorEnabled(true);
          }
          // the opening balance is only asked for when a new account is created
          if (fragment.getNavArgs().accountId == -1L) {
            CharSequence amount = fragment.getViewModel().amount.getValue();
            if (amount == null || amount.length() == 0) {
              AddEditAccountBindingBase binding = fragment.binding;
              TextInputLayout openingBalanceLayout = binding.openingBalanceLayout;
              openingBalanceLayout.setError(fragment.getString(R.string.amount_blank));
              openingBalanceLayout.setErrorEnabled(true);
            }
          }
        }
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot of the flags and clears them under the lock. A change that arrives while
    // bindings run sets fresh bits, and the next pass picks them up.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // Each Get local stays null unless its mask matches. The setText call below uses the same
    // mask, so a field that is skipped is never overwritten with null.
    AccountFormViewModel viewModel = this.mViewModel;
    java.lang.String viewModelTitleGet = null;
    java.lang.String viewModelCategoryGet = null;
    java.lang.String viewModelDescriptionGet = null;
    java.lang.String viewModelAmountGet = null;

    // 0x6f covers every bit except the fragment bit 0x10. A call to setFragment alone therefore
    // schedules a pass that changes no view.
    if ((dirtyFlags & 0x6fL) != 0) {
      // 0x61 combines the initial bind 0x40, the view model 0x20 and the title 0x1. For example,
      // setViewModel sets 0x20, which matches all four field masks, so every field is re-read and
      // re-registered against the new view model.
      if ((dirtyFlags & 0x61L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        // With no view model, the LiveData stays null, nothing is observed at this index, and the
        // name input is given null text.
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.title;
        }
        // Index 0 pairs with case 0 in onFieldChange() and bit 0x1. Indices 1, 2 and 3 pair with category,
        // amount and description the same way.
        updateLiveDataRegistration(0, viewModelTitle);
        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleGet = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory = null;
        if (viewModel != null) {
          // read viewModel.category
          viewModelCategory = viewModel.category;
        }
        updateLiveDataRegistration(1, viewModelCategory);
        if (viewModelCategory != null) {
          // read viewModel.category.getValue()
          viewModelCategoryGet = viewModelCategory.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount = null;
        if (viewModel != null) {
          // read viewModel.amount
          viewModelAmount = viewModel.amount;
        }
        updateLiveDataRegistration(2, viewModelAmount);
        if (viewModelAmount != null) {
          // read viewModel.amount.getValue()
          viewModelAmountGet = viewModelAmount.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        if (viewModel != null) {
          // read viewModel.description
          viewModelDescription = viewModel.description;
        }
        updateLiveDataRegistration(3, viewModelDescription);
        if (viewModelDescription != null) {
          // read viewModel.description.getValue()
          viewModelDescriptionGet = viewModelDescription.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.accountDescriptionInput, viewModelDescriptionGet);
    }
    // Watchers and click listeners are installed only on this first pass. They read mViewModel and
    // mFragment when they fire, so later setter calls need no reinstall.
    if ((dirtyFlags & 0x40L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.accountDescriptionInput, accountDescriptionWatcher);
      TextViewBindingAdapter.setTextWatcher(this.accountNameInput, accountNameWatcher);
      TextViewBindingAdapter.setTextWatcher(this.accountTypeInput, accountTypeWatcher);
      this.cancelButton.setOnClickListener(cancelCallback);
      this.saveButton.setOnClickListener(saveCallback);
      TextViewBindingAdapter.setTextWatcher(this.openingBalanceInput, openingBalanceWatcher);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.accountNameInput, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      TextViewBindingAdapter.setText(this.accountTypeInput, viewModelCategoryGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      TextViewBindingAdapter.setText(this.openingBalanceInput, viewModelAmountGet);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index passed to updateLiveDataRegistration. Returning true reports that
    // the change was recorded, so a rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    // An unknown index is reported as not handled.
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle, int fieldId) {
    // Only fieldId 0 marks the title dirty. Any other id returns false and leaves the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCategory(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCategory, int fieldId) {
    // Bit 0x2 feeds the 0x62 mask, which refreshes the type dropdown.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAmount(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAmount, int fieldId) {
    // Bit 0x4 feeds the 0x64 mask, which refreshes the opening balance.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription, int fieldId) {
    // Bit 0x8 feeds the 0x68 mask, which refreshes the description.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit counts as pending, including the constructor's 0x40 before the first pass runs.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void setFragment(final AddEditAccountFragment fragment) {
    // Bit 0x10 appears in no executeBindings mask, so this setter changes only what later clicks
    // act on.
    this.mFragment = fragment;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    // Notifies registered property callbacks of the change, then requestRebind schedules
    // executeBindings.
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final void setViewModel(final AccountFormViewModel viewModel) {
    // Bit 0x20 matches all four field masks. The next pass therefore re-reads every field from the
    // new view model and moves each LiveData registration to it.
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }
}

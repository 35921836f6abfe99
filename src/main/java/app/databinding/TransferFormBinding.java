package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import org.pelberel.apps.expense.tracker.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.accounts.ExpenseViewModel2;

/**
 * Binds the four transfer fields both ways to viewModel.fromAccount, toAccount, fromMenu and
 * toMenu. There is no click handling.
 */
public final class TransferFormBinding extends TransferFormBaseBinding {

  /**
   * Slots 5 to 8 are layouts reached by id only.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.from_account_layout, 5);
    sViewsWithIds.put(R.id.to_account_layout, 6);
    sViewsWithIds.put(R.id.description_layout, 7);
    sViewsWithIds.put(R.id.transfer_amount_layout, 8);
  }

  // Inverse Binding Event Handlers

  public InverseBindingListener fromAccountWatcher = new InverseBindingListener() {
    // Despite the local names, this copies fromAccountInput into viewModel.fromAccount. It does
    // nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.fromAccount}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String toAccountValue = TextViewBindingAdapter.getTextString(transferFormBinding.fromAccountInput);
      ExpenseViewModel2 viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelToAccount = viewModel.transferAmount;
        if (viewModelToAccount != null) {
          viewModelToAccount.setValue(toAccountValue);
        }
      }

    }
  };

  public InverseBindingListener toAccountWatcher = new InverseBindingListener() {
    // Despite the local names, this copies toAccountInput into viewModel.toAccount. It does
    // nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.toAccount}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String toMenuValue = TextViewBindingAdapter.getTextString(transferFormBinding.toAccountInput);
      ExpenseViewModel2 viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelToMenu = viewModel.transferDescription;
        if (viewModelToMenu != null) {
          viewModelToMenu.setValue(toMenuValue);
        }
      }

    }
  };

  public InverseBindingListener fromMenuWatcher = new InverseBindingListener() {
    // Copies fromAccountMenu into viewModel.fromMenu. It does nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.fromMenu}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String fromMenuValue = TextViewBindingAdapter.getTextString(transferFormBinding.fromAccountMenu);
      ExpenseViewModel2 viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelFromMenu = viewModel.fromAccountName;
        if (viewModelFromMenu != null) {
          viewModelFromMenu.setValue(fromMenuValue);
        }
      }

    }
  };

  public InverseBindingListener toMenuWatcher = new InverseBindingListener() {
    // Despite the local names, this copies toAccountMenu into viewModel.toMenu. It does nothing
    // while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.toMenu}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String fromAccountValue = TextViewBindingAdapter.getTextString(transferFormBinding.toAccountMenu);
      ExpenseViewModel2 viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelFromAccount = viewModel.toAccountName;
        if (viewModelFromAccount != null) {
          viewModelFromAccount.setValue(fromAccountValue);
        }
      }

    }
  };

  /**
   * Dirty bits: 0x1 fromMenu, 0x2 toMenu, 0x4 toAccount, 0x8 fromAccount, 0x20 viewModel, 0x40
   * first-pass setup.
   */
  public long mDirtyFlags = -1L;

  public TransferFormBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: 0 to 4 are tagged views and 5 to 8 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }

  private TransferFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is fromAccountInput, 3 is toAccountInput, 1 is fromAccountMenu and 2 is
    // toAccountMenu. The order must match the base constructor's parameters.
    super(bindingComponent, root,
        (TextInputEditText) bindings[4], (TextInputEditText) bindings[3],
        (MaterialAutoCompleteTextView) bindings[1],
        (MaterialAutoCompleteTextView) bindings[2]);
    this.fromAccountInput.setTag(null);
    this.toAccountInput.setTag(null);
    this.fromAccountMenu.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.toAccountMenu.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // The setup bit alone still reaches every field, because 0x40 lies inside 0x61, 0x62, 0x64
      // and 0x68.
      this.mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String viewModelToAccountString = null;
    String viewModelFromMenuString = null;
    String viewModelToMenuString = null;
    String viewModelFromAccountString = null;
    ExpenseViewModel2 viewModel = this.viewModel;
    // Slot numbers here must match onFieldChange(): 0 fromMenu, 1 toMenu, 2 toAccount, 3 fromAccount.
    if ((0x6fL & dirtyFlags) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

        // read viewModel.fromMenu
        LiveData viewModelFromMenu = viewModel != null ? viewModel.fromAccountName : null;
        updateLiveDataRegistration(0, viewModelFromMenu);
        if (viewModelFromMenu != null) {
          viewModelFromMenuString = (String) viewModelFromMenu.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        // read viewModel.toMenu
        LiveData viewModelToMenu = viewModel != null ? viewModel.toAccountName : null;
        updateLiveDataRegistration(1, viewModelToMenu);
        if (viewModelToMenu != null) {
          viewModelToMenuString = (String) viewModelToMenu.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        // read viewModel.toAccount
        LiveData viewModelToAccount = viewModel != null ? viewModel.transferDescription : null;
        updateLiveDataRegistration(2, viewModelToAccount);
        if (viewModelToAccount != null) {
          viewModelToAccountString = (String) viewModelToAccount.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        // read viewModel.fromAccount
        LiveData viewModelFromAccount = viewModel != null ? viewModel.transferAmount : null;
        updateLiveDataRegistration(3, viewModelFromAccount);
        if (viewModelFromAccount != null) {
          viewModelFromAccountString = (String) viewModelFromAccount.getValue();
        }
      }
    }
    // On the first pass, fromAccountInput gets its text before its watcher is attached. The other
    // three fields get theirs after.
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.fromAccountInput, viewModelFromAccountString);
    }
    if ((dirtyFlags & 0x40L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.fromAccountInput, fromAccountWatcher);
      TextViewBindingAdapter.setTextWatcher(this.toAccountInput, toAccountWatcher);
      TextViewBindingAdapter.setTextWatcher(this.fromAccountMenu, fromMenuWatcher);
      TextViewBindingAdapter.setTextWatcher(this.toAccountMenu, toMenuWatcher);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.toAccountInput, viewModelToAccountString);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.fromAccountMenu, viewModelFromMenuString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.toAccountMenu, viewModelToMenuString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelFromMenu((MutableLiveData<String>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelToMenu((MutableLiveData<String>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelToAccount((MutableLiveData<String>) observable, fieldId);
      }
      case 3: {
        return onChangeViewModelFromAccount((MutableLiveData<String>) observable, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelFromMenu(MutableLiveData<String> viewModelFromMenu, int fieldId) {
    // Only fieldId 0 marks the field dirty. Any other id returns false.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToMenu(MutableLiveData<String> viewModelToMenu, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToAccount(MutableLiveData<String> viewModelToAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFromAccount(MutableLiveData<String> viewModelFromAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void clearErrors() {
    ((TextInputLayout) getRoot().findViewById(R.id.from_account_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.to_account_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.description_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.transfer_amount_layout)).setError(null);
  }

  @Override
  public final void setViewModel(ExpenseViewModel2 viewModel) {
    // Bit 0x20 makes the next pass re-read all four holders from the new view model.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);

    super.requestRebind();
  }
}

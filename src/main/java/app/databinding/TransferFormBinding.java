/*
 * Keeps the transfer form's four inputs in step with four string holders in an ExpenseViewModel. A
 * holder's change reaches onFieldChange() with its slot number and sets one dirty bit, and the
 * next executeBindings() re-reads and rewrites just that field. The watchers attached on the first
 * pass copy typed text back into the holders. clearErrors() works apart from the binding state and
 * finds the four field layouts by id. The dirty flags are read and written only under synchronized
 * (this).
 */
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

import app.accounts.ExpenseViewModel;

/**
 * Binds the four transfer fields both ways to viewModel.transferAmount, transferDescription, fromAccountName and
 * toAccountName. There is no click handling.
 */
public final class TransferFormBinding extends TransferFormBaseBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The four field layouts get slots 5 to 8 of the 9-slot array; none is passed to the base
    // constructor, and clearErrors() looks them up by id instead.
    sViewsWithIds.put(R.id.from_account_layout, 5);
    sViewsWithIds.put(R.id.to_account_layout, 6);
    sViewsWithIds.put(R.id.description_layout, 7);
    sViewsWithIds.put(R.id.transfer_amount_layout, 8);
  }

  // Inverse Binding Event Handlers

  public InverseBindingListener amountWatcher = new InverseBindingListener() {
    // This copies amountInput into viewModel.transferAmount. It does
    // nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.transferAmount}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String amountValue = TextViewBindingAdapter.getTextString(transferFormBinding.amountInput);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelTransferAmount = viewModel.transferAmount;
        if (viewModelTransferAmount != null) {
          viewModelTransferAmount.setValue(amountValue);
        }
      }

    }
  };

  public InverseBindingListener descriptionWatcher = new InverseBindingListener() {
    // This copies descriptionInput into viewModel.transferDescription. It does
    // nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.transferDescription}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String descriptionValue = TextViewBindingAdapter.getTextString(transferFormBinding.descriptionInput);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelTransferDescription = viewModel.transferDescription;
        if (viewModelTransferDescription != null) {
          viewModelTransferDescription.setValue(descriptionValue);
        }
      }

    }
  };

  public InverseBindingListener fromAccountNameWatcher = new InverseBindingListener() {
    // Copies fromAccountMenu into viewModel.fromAccountName. It does nothing while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.fromAccountName}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String fromAccountNameValue = TextViewBindingAdapter.getTextString(transferFormBinding.fromAccountMenu);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelFromAccountName = viewModel.fromAccountName;
        if (viewModelFromAccountName != null) {
          viewModelFromAccountName.setValue(fromAccountNameValue);
        }
      }

    }
  };

  public InverseBindingListener toAccountNameWatcher = new InverseBindingListener() {
    // This copies toAccountMenu into viewModel.toAccountName. It does nothing
    // while either is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.toAccountName}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String toAccountNameValue = TextViewBindingAdapter.getTextString(transferFormBinding.toAccountMenu);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelToAccountName = viewModel.toAccountName;
        if (viewModelToAccountName != null) {
          viewModelToAccountName.setValue(toAccountNameValue);
        }
      }

    }
  };

  /**
   * Dirty bits: 0x1 fromAccountName, 0x2 toAccountName, 0x4 transferDescription, 0x8 transferAmount, 0x20 viewModel, 0x40
   * first-pass setup.
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings() fills 9 slots: slot 0 is the root ConstraintLayout and slots 1 to 4 are the
   * bound inputs.
   */
  public TransferFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sViewsWithIds));
  }

  private TransferFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is amountInput, 3 is descriptionInput, 1 is fromAccountMenu and 2 is
    // toAccountMenu. The order must match the base constructor's parameters.
    super(bindingComponent, root,
        (TextInputEditText) bindings[4], (TextInputEditText) bindings[3],
        (MaterialAutoCompleteTextView) bindings[1],
        (MaterialAutoCompleteTextView) bindings[2]);
    // Clearing the tags removes the markers mapBindings() read, leaving these views' tags free.
    this.amountInput.setTag(null);
    this.descriptionInput.setTag(null);
    this.fromAccountMenu.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.toAccountMenu.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the field initializer's -1L with 0x40 alone; since every field mask includes 0x40,
    // the first pass both attaches the watchers and shows all four holders.
    synchronized (this) {
      this.mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step carries a bit set mid-pass over to the
    // following pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String viewModelTransferDescriptionString = null;
    String viewModelFromAccountNameString = null;
    String viewModelToAccountNameString = null;
    String viewModelTransferAmountString = null;
    ExpenseViewModel viewModel = this.viewModel;
    // Slot numbers here must match onFieldChange(): 0 fromAccountName, 1 toAccountName, 2 transferDescription, 3 transferAmount.
    if ((0x6fL & dirtyFlags) != 0) {

      // Each mask is 0x60 plus one holder bit. Example: transferAmount.setValue("12") reaches case
      // 3 of onFieldChange() and sets 0x8, so in the next pass only the 0x68 branches run and only
      // amountInput is set to "12".
      if ((dirtyFlags & 0x61L) != 0) {

        // read viewModel.fromAccountName
        LiveData viewModelFromAccountName = viewModel != null ? viewModel.fromAccountName : null;
        // A null view model gives a null holder, which clears this slot's registration and leaves
        // the string null, so the field gets null text.
        updateLiveDataRegistration(0, viewModelFromAccountName);
        if (viewModelFromAccountName != null) {
          viewModelFromAccountNameString = (String) viewModelFromAccountName.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        // read viewModel.toAccountName
        LiveData viewModelToAccountName = viewModel != null ? viewModel.toAccountName : null;
        updateLiveDataRegistration(1, viewModelToAccountName);
        if (viewModelToAccountName != null) {
          viewModelToAccountNameString = (String) viewModelToAccountName.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        // read viewModel.transferDescription
        LiveData viewModelTransferDescription = viewModel != null ? viewModel.transferDescription : null;
        updateLiveDataRegistration(2, viewModelTransferDescription);
        if (viewModelTransferDescription != null) {
          viewModelTransferDescriptionString = (String) viewModelTransferDescription.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        // read viewModel.transferAmount
        LiveData viewModelTransferAmount = viewModel != null ? viewModel.transferAmount : null;
        updateLiveDataRegistration(3, viewModelTransferAmount);
        if (viewModelTransferAmount != null) {
          viewModelTransferAmountString = (String) viewModelTransferAmount.getValue();
        }
      }
    }
    // On the first pass, amountInput gets its text before its watcher is attached. The other
    // three fields get theirs after.
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.amountInput, viewModelTransferAmountString);
    }
    // Watchers are attached only on the first pass. After a view-model change (0x20) they stay in
    // place and still work, because each one reads the viewModel field when it fires.
    if ((dirtyFlags & 0x40L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.amountInput, amountWatcher);
      TextViewBindingAdapter.setTextWatcher(this.descriptionInput, descriptionWatcher);
      TextViewBindingAdapter.setTextWatcher(this.fromAccountMenu, fromAccountNameWatcher);
      TextViewBindingAdapter.setTextWatcher(this.toAccountMenu, toAccountNameWatcher);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.descriptionInput, viewModelTransferDescriptionString);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.fromAccountMenu, viewModelFromAccountNameString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.toAccountMenu, viewModelToAccountNameString);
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
    // localFieldId is the slot passed to updateLiveDataRegistration(); true makes the base class
    // schedule a rebind, false ignores the change.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelFromAccountName((MutableLiveData<String>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelToAccountName((MutableLiveData<String>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelTransferDescription((MutableLiveData<String>) observable, fieldId);
      }
      case 3: {
        return onChangeViewModelTransferAmount((MutableLiveData<String>) observable, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelFromAccountName(MutableLiveData<String> viewModelFromAccountName, int fieldId) {
    // Only fieldId 0, a change of the held value, sets the bit; other ids return false. The three
    // handlers below follow the same rule with 0x2, 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToAccountName(MutableLiveData<String> viewModelToAccountName, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTransferDescription(MutableLiveData<String> viewModelTransferDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelTransferAmount(MutableLiveData<String> viewModelTransferAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Each call looks up the four layouts by id under the root and sets a null error, removing any
   * error text; the view model's holders are left as they are.
   */
  @Override
  public final void clearErrors() {
    ((TextInputLayout) getRoot().findViewById(R.id.from_account_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.to_account_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.description_layout)).setError(null);
    ((TextInputLayout) getRoot().findViewById(R.id.transfer_amount_layout)).setError(null);
  }

  @Override
  public final void setViewModel(ExpenseViewModel viewModel) {
    // Setting 0x20 makes the next pass register the new view model's four holders and rewrite all
    // four inputs; with a null view model all four slots are unregistered and the inputs get null
    // text.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);

    super.requestRebind();
  }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import org.pelberel.apps.expense.tracker.R;

import accounts.ExpenseViewModel;
import adapters.BindingAdapters;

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

  public androidx.databinding.g_2 fromAccountWatcher = new androidx.databinding.g_2() {
    // Despite the local names, this copies fromAccountInput into viewModel.fromAccount. It does
    // nothing while either is null.
    @Override
    public final void a() {
      // value = {viewModel::null?viewModel.fromAccount}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String toAccountValue = BindingAdapters.getTextString(transferFormBinding.fromAccountInput);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.d0_2<String> viewModelToAccount = viewModel.fromAccount;
        if (viewModelToAccount != null) {
          viewModelToAccount.j(toAccountValue);
        }
      }

    }
  };

  public androidx.databinding.g_2 toAccountWatcher = new androidx.databinding.g_2() {
    // Despite the local names, this copies toAccountInput into viewModel.toAccount. It does
    // nothing while either is null.
    @Override
    public final void a() {
      // value = {viewModel::null?viewModel.toAccount}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String toMenuValue = BindingAdapters.getTextString(transferFormBinding.toAccountInput);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.d0_2<String> viewModelToMenu = viewModel.toAccount;
        if (viewModelToMenu != null) {
          viewModelToMenu.j(toMenuValue);
        }
      }

    }
  };

  public androidx.databinding.g_2 fromMenuWatcher = new androidx.databinding.g_2() {
    // Copies fromAccountMenu into viewModel.fromMenu. It does nothing while either is null.
    @Override
    public final void a() {
      // value = {viewModel::null?viewModel.fromMenu}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String fromMenuValue = BindingAdapters.getTextString(transferFormBinding.fromAccountMenu);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.d0_2<String> viewModelFromMenu = viewModel.fromMenu;
        if (viewModelFromMenu != null) {
          viewModelFromMenu.j(fromMenuValue);
        }
      }

    }
  };

  public androidx.databinding.g_2 toMenuWatcher = new androidx.databinding.g_2() {
    // Despite the local names, this copies toAccountMenu into viewModel.toMenu. It does nothing
    // while either is null.
    @Override
    public final void a() {
      // value = {viewModel::null?viewModel.toMenu}
      TransferFormBinding transferFormBinding = TransferFormBinding.this;
      String fromAccountValue = BindingAdapters.getTextString(transferFormBinding.toAccountMenu);
      ExpenseViewModel viewModel = transferFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.d0_2<String> viewModelFromAccount = viewModel.toMenu;
        if (viewModelFromAccount != null) {
          viewModelFromAccount.j(fromAccountValue);
        }
      }

    }
  };

  /**
   * Dirty bits: 0x1 fromMenu, 0x2 toMenu, 0x4 toAccount, 0x8 fromAccount, 0x20 viewModel, 0x40
   * first-pass setup.
   */
  public long mDirtyFlags = -1L;

  public TransferFormBinding(androidx.databinding.e_2 bindingComponent, View root) {
    // Nine slots: 0 to 4 are tagged views and 5 to 8 come from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 9, sViewsWithIds));
  }

  private TransferFormBinding(androidx.databinding.e_2 bindingComponent, View root,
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
    l();
  }

  @Override
  public final void c() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String viewModelToAccountString = null;
    String viewModelFromMenuString = null;
    String viewModelToMenuString = null;
    String viewModelFromAccountString = null;
    ExpenseViewModel viewModel = this.viewModel;
    // Slot numbers here must match j(): 0 fromMenu, 1 toMenu, 2 toAccount, 3 fromAccount.
    if ((0x6fL & dirtyFlags) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

        // read viewModel.fromMenu
        LiveData viewModelFromMenu = viewModel != null ? viewModel.fromMenu : null;
        n(0, viewModelFromMenu);
        if (viewModelFromMenu != null) {
          viewModelFromMenuString = (String) viewModelFromMenu.d();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        // read viewModel.toMenu
        LiveData viewModelToMenu = viewModel != null ? viewModel.toMenu : null;
        n(1, viewModelToMenu);
        if (viewModelToMenu != null) {
          viewModelToMenuString = (String) viewModelToMenu.d();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        // read viewModel.toAccount
        LiveData viewModelToAccount = viewModel != null ? viewModel.toAccount : null;
        n(2, viewModelToAccount);
        if (viewModelToAccount != null) {
          viewModelToAccountString = (String) viewModelToAccount.d();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        // read viewModel.fromAccount
        LiveData viewModelFromAccount = viewModel != null ? viewModel.fromAccount : null;
        n(3, viewModelFromAccount);
        if (viewModelFromAccount != null) {
          viewModelFromAccountString = (String) viewModelFromAccount.d();
        }
      }
    }
    // On the first pass, fromAccountInput gets its text before its watcher is attached. The other
    // three fields get theirs after.
    if ((dirtyFlags & 0x68L) != 0) {

      BindingAdapters.setText(this.fromAccountInput, viewModelFromAccountString);
    }
    if ((dirtyFlags & 0x40L) != 0) {

      BindingAdapters.setTextWatcher(this.fromAccountInput, fromAccountWatcher);
      BindingAdapters.setTextWatcher(this.toAccountInput, toAccountWatcher);
      BindingAdapters.setTextWatcher(this.fromAccountMenu, fromMenuWatcher);
      BindingAdapters.setTextWatcher(this.toAccountMenu, toMenuWatcher);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      BindingAdapters.setText(this.toAccountInput, viewModelToAccountString);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      BindingAdapters.setText(this.fromAccountMenu, viewModelFromMenuString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      BindingAdapters.setText(this.toAccountMenu, viewModelToMenuString);
    }
  }

  @Override
  public final boolean e() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean j(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelFromMenu((androidx.lifecycle.d0_2<String>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelToMenu((androidx.lifecycle.d0_2<String>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelToAccount((androidx.lifecycle.d0_2<String>) observable, fieldId);
      }
      case 3: {
        return onChangeViewModelFromAccount((androidx.lifecycle.d0_2<String>) observable, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelFromMenu(androidx.lifecycle.d0_2<String> ViewModelFromMenu, int fieldId) {
    // Only fieldId 0 marks the field dirty. Any other id returns false.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToMenu(androidx.lifecycle.d0_2<String> ViewModelToMenu, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToAccount(androidx.lifecycle.d0_2<String> ViewModelToAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFromAccount(androidx.lifecycle.d0_2<String> ViewModelFromAccount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void clearErrors() {}

  @Override
  public final void setViewModel(ExpenseViewModel viewModel) {
    // Bit 0x20 makes the next pass re-read all four holders from the new view model.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    }
    b(4);

    super.l();
  }
}

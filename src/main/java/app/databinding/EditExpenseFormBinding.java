/*
 * Binds the edit-expense form to an ExpenseViewModel and an EditExpenseFragment. A change to one
 * of the view model's four string holders reaches onFieldChange(), which sets one dirty bit and
 * lets the base class schedule executeBindings(). That pass re-reads only the changed holders and
 * writes them into the fields, while the watchers copy typed text back into the same holders.
 * Clicks arrive in onClickCallback() with the request code each ClickCallback was built with, and
 * read the fragment only at that moment. Dirty flags are read and written only under synchronized
 * (this), so a bit set during executeBindings()' read-and-clear is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.accounts.EditExpenseFragmentArgs;
import app.accounts.ExpenseViewModel;
import app.accounts.UpdateExpenseCoroutineKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import app.data.Expense;
import androidx.navigation.fragment.NavHostFragment;
import org.pelberel.apps.expense.tracker.EditExpenseFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Binds the edit-expense form. Four text fields are bound both ways to the view model's string
 * holders, and three clicks reach onClickCallback by request code.
 */
public final class EditExpenseFormBinding extends EditExpenseBinding implements
        ClickCallback.ClickCallbackListener {

  /**
   * Gives the four layout containers, which carry no binding expression, fixed slots 7 to 10 in
   * the 11-slot array that mapBindings() fills; only slot 10, the amount layout, is handed to the
   * base constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.category_layout, 7);
    sViewsWithIds.put(R.id.date_layout, 8);
    sViewsWithIds.put(R.id.description_layout, 9);
    sViewsWithIds.put(R.id.amount_layout, 10);
  }

  // listeners
  public final ClickCallback saveCallback;

  /**
   * Each callback is built in the constructor with its request code: 2 save, 3 cancel, 1 date.
   * onClickCallback() switches on those codes, so the numbers there and in the constructor must
   * stay paired.
   */
  public final ClickCallback cancelCallback;

  public final ClickCallback dateCallback;

  // Inverse Binding Event Handlers
  public androidx.databinding.InverseBindingListener descriptionWatcher = new androidx.databinding.InverseBindingListener() {
    // Copies the description field into viewModel.description. It does nothing while the view
    // model or that holder is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.description}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String descriptionValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.descriptionText);
      ExpenseViewModel viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelDescription = viewModel.description;
        if (viewModelDescription != null) {
          viewModelDescription.setValue(descriptionValue);
        }
      }

    }
  };

  /**
   * Copies the category dropdown's text into viewModel.selectedCategoryName. It does nothing while
   * either is null.
   */
  public androidx.databinding.InverseBindingListener categoryWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.selectedCategoryName}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String categoryNameValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.categoryDropdown);
      ExpenseViewModel viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelCategoryName = viewModel.selectedCategoryName;
        if (viewModelCategoryName != null) {
          viewModelCategoryName.setValue(categoryNameValue);
        }
      }

    }
  };

  /**
   * Copies the date field into viewModel.selectedDate. It does nothing while either is null.
   */
  public androidx.databinding.InverseBindingListener dateWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.selectedDate}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String dateValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.dateText);
      ExpenseViewModel viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelDate = viewModel.selectedDate;
        if (viewModelDate != null) {
          viewModelDate.setValue(dateValue);
        }
      }

    }
  };

  /**
   * Copies the amount field into viewModel.amount. It does nothing while either is null.
   */
  public androidx.databinding.InverseBindingListener amountWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.amount}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String amountValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.amountText);
      ExpenseViewModel viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelAmount = viewModel.amount;
        if (viewModelAmount != null) {
          viewModelAmount.setValue(amountValue);
        }
      }

    }
  };

  /**
   * Dirty bits: 0x1 description, 0x2 selectedCategoryName, 0x4 selectedDate, 0x8 amount, 0x10
   * fragment, 0x20 viewModel, 0x40 first-pass setup. The fragment is read only at click time, so
   * no view update in executeBindings() depends on 0x10.
   */
  public long mDirtyFlags = -1L;

  /**
   * mapBindings() walks the view tree under root and fills an 11-slot array, by tag for bound
   * views and through sViewsWithIds for the rest; slot 0 is the root ConstraintLayout.
   */
  public EditExpenseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }

  private EditExpenseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 5 and 6 are buttons, 1 is the category dropdown, 2 to 4 are text fields and 10 is the
    // amount layout; the casts must follow the base constructor's parameter order.
    super(bindingComponent, root,
        (MaterialButton) bindings[5], (TextInputLayout) bindings[10],
        (TextInputEditText) bindings[4],
        (MaterialAutoCompleteTextView) bindings[1],
        (MaterialButton) bindings[6], (TextInputEditText) bindings[2],
        (TextInputEditText) bindings[3]);
    // Clearing the tags removes the markers mapBindings() used to find these views, leaving the
    // views' tags free.
    this.saveButton.setTag(null);
    this.descriptionText.setTag(null);
    this.categoryDropdown.setTag(null);
    this.cancelButton.setTag(null);
    this.dateText.setTag(null);
    this.amountText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding on the root under R.id.dataBinding lets the data binding library find
    // this binding again from the root view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    saveCallback = new ClickCallback(this, 2);
    cancelCallback = new ClickCallback(this, 3);
    dateCallback = new ClickCallback(this, 1);
    // Replaces the -1L from the field initializer with 0x40 alone. Every field mask in
    // executeBindings() includes 0x40, so the first pass attaches the listeners and watchers and
    // also reads and shows all four holders.
    synchronized (this) {
      this.mDirtyFlags = 64;
    }
    // requestRebind() schedules executeBindings() rather than running it here.
    requestRebind();
  }

  @Override
  public final void onClickCallback(int requestCode) {
    // Every case does nothing while fragment is null; the fragment is read when the click arrives,
    // not when bindings run.
    switch (requestCode) {
      // Save: a valid form becomes an Expense that is passed through Expense.withTransactionId()
      // with the expenseId navigation argument, so the update targets the expense being edited. An
      // invalid form stays on screen with an error.
      case 2: {
        EditExpenseFragment fragment = EditExpenseFormBinding.this.fragment;
        if (fragment != null) {
          boolean isValid = fragment.getViewModel().isFormValid();
          if (isValid) {
            Expense expense = fragment.getViewModel().createExpense();
            ExpenseViewModel viewModel = fragment.getViewModel();
            Expense editExpense = Expense
                .withTransactionId(expense,
                    ((EditExpenseFragmentArgs) fragment.navArgs.getValue()).expenseId);
            // store the edited expense from the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateExpenseCoroutineKt.updateExpenseCoroutine(viewModel, editExpense, continuation));

            // launch() returns once the coroutine is started, so navigateUp() runs without waiting
            // for updateExpenseCoroutine() to finish.
            NavHostFragment.findNavController(fragment).navigateUp();
          } else {
            // The error goes through the fragment's own binding: the amount layout gets the
            // amount_blank text and has its error display turned on.
            EditExpenseBinding fragmentBinding = fragment.binding;
            TextInputLayout amountLayout = fragmentBinding.amountLayout;
            String errorMessage = fragment.getString(R.string.amount_blank);
            amountLayout.setError(errorMessage);
            amountLayout.setErrorEnabled(true);

          }
        }
        break;
      }
      // Cancel: navigates up first, then resets the view model's form values with
      // setDefaultFormValues().
      case 3: {
        EditExpenseFragment fragment = EditExpenseFormBinding.this.fragment;
        if (fragment != null) {
          NavHostFragment.findNavController(fragment).navigateUp();
          ExpenseViewModel viewModel = fragment.getViewModel();
          viewModel.setDefaultFormValues();
        }
        break;
      }
      // Date: hands the date field's click to fragment.showDatePicker().
      case 1: {
        EditExpenseFragment fragment = EditExpenseFormBinding.this.fragment;
        if (fragment != null) {
          fragment.showDatePicker();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags in one locked step means a bit set while the views are being
    // updated starts a later pass instead of being dropped.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String viewModelCategoryNameString = null;
    String viewModelDateString = null;
    String viewModelAmountString = null;
    String viewModelDescriptionString = null;
    ExpenseViewModel viewModel = EditExpenseFormBinding.this.viewModel;
    // 0x6f is 0x40, 0x20 and the four holder bits; 0x10 (fragment) is left out, so a fragment-only
    // change skips every read.
    if ((0x6fL & dirtyFlags) != 0) {

      // Each mask is 0x60 plus one holder bit, so a holder is re-read when it changed, when the
      // view model was replaced, or on the first pass. With a null view model the holder is null,
      // its registration is cleared and the field later gets null text.
      if ((dirtyFlags & 0x61L) != 0) {

        // read viewModel.description
        LiveData viewModelDescription = viewModel != null ? viewModel.description : null;
        // Slot 0 must match case 0 in onFieldChange(), which sets 0x1 for description.
        updateLiveDataRegistration(0, viewModelDescription);
        if (viewModelDescription != null) {
          viewModelDescriptionString = (String) viewModelDescription.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        // read viewModel.selectedCategoryName
        LiveData viewModelCategoryName = viewModel != null ? viewModel.selectedCategoryName : null;
        // Slots 1 to 3 follow the same rule as slot 0: the number passed here is the localFieldId
        // that onFieldChange() receives for this holder.
        updateLiveDataRegistration(1, viewModelCategoryName);
        if (viewModelCategoryName != null) {
          viewModelCategoryNameString = (String) viewModelCategoryName.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        // read viewModel.selectedDate
        LiveData viewModelDate = viewModel != null ? viewModel.selectedDate : null;
        updateLiveDataRegistration(2, viewModelDate);
        if (viewModelDate != null) {
          viewModelDateString = (String) viewModelDate.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        // read viewModel.amount
        LiveData viewModelAmount = viewModel != null ? viewModel.amount : null;
        updateLiveDataRegistration(3, viewModelAmount);
        if (viewModelAmount != null) {
          viewModelAmountString = (String) viewModelAmount.getValue();
        }
      }
    }
    // Listeners and watchers are attached only on the first pass; later passes only set text.
    if ((dirtyFlags & 0x40L) != 0) {

      this.saveButton.setOnClickListener(this.saveCallback);
      TextViewBindingAdapter.setTextWatcher(this.descriptionText, descriptionWatcher);
      TextViewBindingAdapter.setTextWatcher(this.categoryDropdown, categoryWatcher);
      this.cancelButton.setOnClickListener(this.cancelCallback);
      this.dateText.setOnClickListener(this.dateCallback);
      TextViewBindingAdapter.setTextWatcher(this.dateText, dateWatcher);
      TextViewBindingAdapter.setTextWatcher(this.amountText, amountWatcher);
    }
    // Example: a new selectedDate value leads to 0x4, so only the 0x64 branches run and only
    // dateText is rewritten, while setViewModel() sets 0x20 and rewrites all four fields.
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptionString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.categoryDropdown, viewModelCategoryNameString);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.dateText, viewModelDateString);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.amountText, viewModelAmountString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is set, including the fragment-only 0x10.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration(); a true result makes the base
    // class schedule a rebind, while false leaves the change without effect.
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelDescription(
            (androidx.lifecycle.MutableLiveData<String>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelCategoryName(
            (androidx.lifecycle.MutableLiveData<String>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<String>) observable,
            fieldId);
      }
      case 3: {
        return onChangeViewModelAmount((androidx.lifecycle.MutableLiveData<String>) observable,
            fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelDescription(
      androidx.lifecycle.MutableLiveData<String> viewModelDescription, int fieldId) {
    // Only fieldId 0, a change of the held value, marks 0x1; any other id returns false and starts
    // no pass.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCategoryName(
      androidx.lifecycle.MutableLiveData<String> viewModelCategoryName, int fieldId) {
    // Same rule as for the description holder, with bit 0x2; the date and amount handlers below
    // use 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDate(
      androidx.lifecycle.MutableLiveData<String> viewModelDate, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAmount(
      androidx.lifecycle.MutableLiveData<String> viewModelAmount, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setFragment(EditExpenseFragment fragment) {
    // The fragment is kept for click handling only. Its 0x10 bit and the rebind lead to a pass
    // that just clears the flags, because no branch in executeBindings() tests 0x10.
    this.fragment = fragment;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);

    super.requestRebind();
  }

  @Override
  public final void setViewModel(ExpenseViewModel viewModel) {
    // Setting 0x20 makes the next pass register the new view model's four holders and rewrite all
    // four fields; a null view model unregisters them and gives each field null text.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(4);

    super.requestRebind();
  }
}

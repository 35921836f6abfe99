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
import app.accounts.ExpenseViewModel2;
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

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.category_layout, 7);
    sViewsWithIds.put(R.id.date_layout, 8);
    sViewsWithIds.put(R.id.description_layout, 9);
    sViewsWithIds.put(R.id.amount_layout, 10);
  }

  // listeners
  public final ClickCallback firstClickCallback;

  public final ClickCallback secondClickCallback;

  public final ClickCallback thirdClickCallback;

  // Inverse Binding Event Handlers
  public androidx.databinding.InverseBindingListener firstWatcher = new androidx.databinding.InverseBindingListener() {
    // Copies the category text field into viewModel.categoryText. It does nothing while the view
    // model or that holder is null.
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.categoryText}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String categoryNameTextValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.categoryText);
      ExpenseViewModel2 viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelCategoryNameText = viewModel.description;
        if (viewModelCategoryNameText != null) {
          viewModelCategoryNameText.setValue(categoryNameTextValue);
        }
      }

    }
  };

  /**
   * Copies the category dropdown's text into viewModel.categoryNameText. It does nothing while
   * either is null.
   */
  public androidx.databinding.InverseBindingListener secondWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.categoryNameText}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String categoryNameValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.categoryDropdown);
      ExpenseViewModel2 viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelCategoryName = viewModel.selectedCategoryName;
        if (viewModelCategoryName != null) {
          viewModelCategoryName.setValue(categoryNameValue);
        }
      }

    }
  };

  /**
   * Copies the date field into viewModel.dateText. It does nothing while either is null.
   */
  public androidx.databinding.InverseBindingListener thirdWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.dateText}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String dateTextValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.dateText);
      ExpenseViewModel2 viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelDateText = viewModel.selectedDate;
        if (viewModelDateText != null) {
          viewModelDateText.setValue(dateTextValue);
        }
      }

    }
  };

  /**
   * Copies the amount field into viewModel.amountText. It does nothing while either is null.
   */
  public androidx.databinding.InverseBindingListener fourthWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public final void onChange() {
      // value = {viewModel::null?viewModel.amountText}
      EditExpenseFormBinding editExpenseFormBinding = EditExpenseFormBinding.this;
      String amountTextValue = TextViewBindingAdapter.getTextString(editExpenseFormBinding.amountText);
      ExpenseViewModel2 viewModel = editExpenseFormBinding.viewModel;
      if (viewModel != null) {
        androidx.lifecycle.MutableLiveData<String> viewModelAmountText = viewModel.amount;
        if (viewModelAmountText != null) {
          viewModelAmountText.setValue(amountTextValue);
        }
      }

    }
  };

  /**
   * Dirty bits: 0x1 categoryText, 0x2 categoryNameText, 0x4 dateText, 0x8 amountText, 0x10
   * fragment, 0x20 viewModel, 0x40 first-pass setup. The fragment is read only at click time, so
   * no view update in executeBindings() depends on 0x10.
   */
  public long mDirtyFlags = -1L;

  public EditExpenseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots: 0 to 6 are views passed on or tagged below, and 7 to 10 come from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sViewsWithIds));
  }

  private EditExpenseFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
        (MaterialButton) bindings[5], (TextInputLayout) bindings[10],
        (TextInputEditText) bindings[4],
        (MaterialAutoCompleteTextView) bindings[1],
        (MaterialButton) bindings[6], (TextInputEditText) bindings[2],
        (TextInputEditText) bindings[3]);
    this.saveButton.setTag(null);
    this.categoryText.setTag(null);
    this.categoryDropdown.setTag(null);
    this.cancelButton.setTag(null);
    this.dateText.setTag(null);
    this.amountText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root with this binding lets it be found again from the view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    firstClickCallback = new ClickCallback(this, 2);
    secondClickCallback = new ClickCallback(this, 3);
    thirdClickCallback = new ClickCallback(this, 1);
    synchronized (this) {
      // This replaces the initial -1 with the setup bit alone. Because 0x40 & 0x61 = 0x40, the
      // first pass also reads and writes all four fields.
      this.mDirtyFlags = 64;
    }
    requestRebind();
  }

  /**
   * Dispatches clicks by request code. Every branch does nothing when no fragment has been set.
   */
  @Override
  public final void onClickCallback(int requestCode) {
    switch (requestCode) {
      case 2: {
        EditExpenseFragment fragmentViewModel = EditExpenseFormBinding.this.fragment;
        if (fragmentViewModel != null) {
          // Only a valid form is stored. Otherwise the amount layout shows the amount_blank error
          // and no navigation call is made.
          boolean isFragmentViewModelValid = fragmentViewModel.getViewModel().isFormValid();
          if (isFragmentViewModelValid) {
            Expense newEditExpense = fragmentViewModel.getViewModel().createExpense();
            ExpenseViewModel2 expenseId = fragmentViewModel.getViewModel();
            // The stored expense takes its transaction id from expenseId in the navigation
            // arguments.
            Expense editExpense = Expense
                .withTransactionId(newEditExpense,
                    ((EditExpenseFragmentArgs) fragmentViewModel.navArgs.getValue()).expenseId);
            // store the edited expense from the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(expenseId), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UpdateExpenseCoroutineKt.updateExpenseCoroutine(expenseId, editExpense, continuation));

            NavHostFragment.findNavController(fragmentViewModel).navigateUp();
          } else {
            EditExpenseBinding fragmentBinding = fragmentViewModel.binding;
            TextInputLayout fragmentBindingAmountLayout = fragmentBinding.amountLayout;
            String errorMessage = fragmentViewModel.getString(R.string.amount_blank);
            fragmentBindingAmountLayout.setError(errorMessage);
            fragmentBindingAmountLayout.setErrorEnabled(true);

          }
        }
        break;
      }
      // Cancel also resets the view model, after the navigation call.
      case 3: {
        EditExpenseFragment fragmentViewModel1 = EditExpenseFormBinding.this.fragment;
        if (fragmentViewModel1 != null) {
          NavHostFragment.findNavController(fragmentViewModel1).navigateUp();
          ExpenseViewModel2 fragmentExpenseId = fragmentViewModel1.getViewModel();
          fragmentExpenseId.setDefaultFormValues();
        }
        break;
      }
      case 1: {
        EditExpenseFragment fragmentViewModel2 = EditExpenseFormBinding.this.fragment;
        if (fragmentViewModel2 != null) {
          fragmentViewModel2.showDatePicker();
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    String viewModelCategoryNameTextString = null;
    String viewModelCategoryTextString = null;
    String viewModelAmountTextString = null;
    String viewModelCategoryValueString = null;
    ExpenseViewModel2 viewModel = EditExpenseFormBinding.this.viewModel;
    // 0x6f is the four holder bits plus viewModel (0x20) and setup (0x40). A holder is re-read
    // when its own bit, a new view model or the first pass is pending.
    if ((0x6fL & dirtyFlags) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

        // read viewModel.categoryText
        LiveData viewModelCategoryText = viewModel != null ? viewModel.description : null;
        // Slot 0 must match case 0 in onFieldChange(), which sets 0x1 for categoryText.
        updateLiveDataRegistration(0, viewModelCategoryText);
        if (viewModelCategoryText != null) {
          viewModelCategoryValueString = (String) viewModelCategoryText.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        // read viewModel.categoryNameText
        LiveData viewModelCategoryNameText = viewModel != null ? viewModel.selectedCategoryName : null;
        updateLiveDataRegistration(1, viewModelCategoryNameText);
        if (viewModelCategoryNameText != null) {
          viewModelCategoryNameTextString = (String) viewModelCategoryNameText.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        // read viewModel.dateText
        LiveData viewModelDateText = viewModel != null ? viewModel.selectedDate : null;
        updateLiveDataRegistration(2, viewModelDateText);
        if (viewModelDateText != null) {
          // Despite its name, this variable carries the date text and is written to dateText
          // below.
          viewModelCategoryTextString = (String) viewModelDateText.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        // read viewModel.amountText
        LiveData viewModelAmountText = viewModel != null ? viewModel.amount : null;
        updateLiveDataRegistration(3, viewModelAmountText);
        if (viewModelAmountText != null) {
          viewModelAmountTextString = (String) viewModelAmountText.getValue();
        }
      }
    }
    // Listeners and watchers are attached only on the first pass.
    if ((dirtyFlags & 0x40L) != 0) {

      this.saveButton.setOnClickListener(this.firstClickCallback);
      TextViewBindingAdapter.setTextWatcher(this.categoryText, firstWatcher);
      TextViewBindingAdapter.setTextWatcher(this.categoryDropdown, secondWatcher);
      this.cancelButton.setOnClickListener(this.secondClickCallback);
      this.dateText.setOnClickListener(this.thirdClickCallback);
      TextViewBindingAdapter.setTextWatcher(this.dateText, thirdWatcher);
      TextViewBindingAdapter.setTextWatcher(this.amountText, fourthWatcher);
    }
    // Each field is written only when its own source or the view model changed. A null view model
    // or holder writes null.
    if ((dirtyFlags & 0x61L) != 0) {

      TextViewBindingAdapter.setText(this.categoryText, viewModelCategoryValueString);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      TextViewBindingAdapter.setText(this.categoryDropdown, viewModelCategoryNameTextString);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      TextViewBindingAdapter.setText(this.dateText, viewModelCategoryTextString);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      TextViewBindingAdapter.setText(this.amountText, viewModelAmountTextString);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // True while any dirty bit is pending.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangeViewModelCategoryText(
            (androidx.lifecycle.MutableLiveData<String>) observable, fieldId);
      }
      case 1: {
        return onChangeViewModelCategoryNameText(
            (androidx.lifecycle.MutableLiveData<String>) observable, fieldId);
      }
      case 2: {
        return onChangeViewModelDateText((androidx.lifecycle.MutableLiveData<String>) observable,
            fieldId);
      }
      case 3: {
        return onChangeViewModelAmountText((androidx.lifecycle.MutableLiveData<String>) observable,
            fieldId);
      }
    }
    return false;
  }

  private boolean onChangeViewModelCategoryText(
      androidx.lifecycle.MutableLiveData<String> viewModelCategoryText, int fieldId) {
    // Only fieldId 0 marks the field dirty. Any other id is ignored and returns false.
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelCategoryNameText(
      androidx.lifecycle.MutableLiveData<String> viewModelCategoryNameText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelDateText(
      androidx.lifecycle.MutableLiveData<String> viewModelDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelAmountText(
      androidx.lifecycle.MutableLiveData<String> viewModelAmountText, int fieldId) {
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
    this.fragment = fragment;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);

    super.requestRebind();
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

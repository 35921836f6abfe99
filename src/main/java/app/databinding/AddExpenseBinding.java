/*
 * Keeps an add-expense form and its view model in step in both directions. Setters and LiveData
 * changes set bits in dirtyFlags and ask for a rebind. executeBindings then recomputes only the
 * values whose bits are set and pushes them into the inputs and stat labels. Typing flows back
 * into the view model's MutableLiveData through four inverse listeners. The save, clear and date
 * views route through numbered ClickCallbacks into onClickCallback, which acts through the
 * fragment. No view reads the fragment, so setting it changes nothing on screen; it is only used
 * when a click arrives.
 */
package app.databinding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.accounts.AddExpenseCoroutineKt;
import app.accounts.ExpenseViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import callback.ClickCallback;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.data.Expense;
import org.pelberel.apps.expense.tracker.AddExpenseFragment;
import org.pelberel.apps.expense.tracker.R;

/**
 * Binds the add-expense form to ExpenseViewModel and sends clicks to AddExpenseFragment. Bits in
 * dirtyFlags are 1 to 128 for the eight observed LiveData fields (registration indices 0 to 7),
 * 256 for the fragment, 512 for the view model and 1024 for the one-time listener setup.
 */
public final class AddExpenseBinding extends AddExpenseBindingBase implements ClickCallback.ClickCallbackListener {
    /**
     * Maps the ids of views that carry no binding expression to slots 11 to 17 of the 18-slot
     * array that mapBindings fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ClickCallback clearClickListener;
    public final ClickCallback dateClickListener;
    // Writes the amount field back into the view model
    public InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The text comes from amountInput, whose watcher is attached in executeBindings. Nothing
            // is stored while the view model or its amount field is null, so typing before
            // setViewModel is not kept.
            String text = TextViewBindingAdapter.getTextString(AddExpenseBinding.this.amountInput);
            ExpenseViewModel viewModel = AddExpenseBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> amount = viewModel.amount;
                if (amount != null) {
                    // Setting the value notifies the LiveData observer registered in slot 5, which
                    // reaches onFieldChange and sets bit 32, so the next pass writes the same text
                    // back into amountInput.
                    amount.setValue(text);
                }
            }
        }
    };
    // Writes the category field back into the view model
    public InverseBindingListener categoryWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(AddExpenseBinding.this.categoryDropdown);
            ExpenseViewModel viewModel = AddExpenseBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> category = viewModel.selectedCategoryName;
                if (category != null) {
                    category.setValue(text);
                }
            }
        }
    };
    // Writes the date field back into the view model
    public InverseBindingListener dateWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The text comes from dateInput, which also displays viewModel.date.
            String text = TextViewBindingAdapter.getTextString(AddExpenseBinding.this.dateInput);
            ExpenseViewModel viewModel = AddExpenseBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> date = viewModel.selectedDate;
                if (date != null) {
                    date.setValue(text);
                }
            }
        }
    };
    // Writes the description field back into the view model
    public InverseBindingListener descriptionWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(AddExpenseBinding.this.noteInput);
            ExpenseViewModel viewModel = AddExpenseBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> description = viewModel.description;
                if (description != null) {
                    description.setValue(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor replaces that with the setup bit alone before
     * the first rebind. Every access in this class happens inside synchronized (this).
     */
    public long dirtyFlags = -1L;
    public final ClickCallback saveClickListener;

    static {
        viewIds.put(R.id.ad_view, 11);
        viewIds.put(R.id.category_layout, 12);
        viewIds.put(R.id.date_layout, 13);
        viewIds.put(R.id.description_layout, 14);
        viewIds.put(R.id.amount_layout, 15);
        viewIds.put(R.id.mini_status_container, 16);
        viewIds.put(R.id.divider, 17);
    }

    public AddExpenseBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and returns 18 slots: slot 0 is the root
        // ConstraintLayout, slots 1 to 10 are the views that executeBindings updates, and slots 11
        // to 17 are the views listed in viewIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, viewIds));
    }

    private AddExpenseBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (MaterialTextView) bindings[7],
                (AdView) bindings[11],
                (MaterialButton) bindings[5],
                (TextInputLayout) bindings[15],
                (TextInputEditText) bindings[4],
                (MaterialAutoCompleteTextView) bindings[1],
                (TextInputLayout) bindings[12],
                (MaterialButton) bindings[6],
                (TextInputLayout) bindings[13],
                (TextInputEditText) bindings[2],
                (TextInputEditText) bindings[3],
                (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[9]);
        // Once each view sits in its slot, the tags that located slots 0 to 10 are no longer
        // needed and are cleared.
        this.balanceLabel.setTag(null);
        this.saveButton.setTag(null);
        this.amountInput.setTag(null);
        this.categoryDropdown.setTag(null);
        this.clearButton.setTag(null);
        this.dateInput.setTag(null);
        this.noteInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.monthLabel.setTag(null);
        this.todayLabel.setTag(null);
        this.weekLabel.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        view.setTag(R.id.dataBinding, this);
        // The ids are routed through onClickCallback: 1 opens the date picker, 2 saves and 3 resets the
        // view model.
        this.clearClickListener = new ClickCallback(this, 3);
        this.dateClickListener = new ClickCallback(this, 1);
        this.saveClickListener = new ClickCallback(this, 2);
        synchronized (this) {
            // Only the setup bit is set. Because 1024 is part of every mask in executeBindings,
            // the first pass still reads all eight values, and gets nulls when no view model has
            // been set yet.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final void onClickCallback(int i) {
        // Each branch reuses i as a flag for whether the fragment is set, and does nothing when it
        // is null. Reset and save go through fragment.getViewModel() rather than this binding's
        // viewModel field.
        AddExpenseFragment fragment;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    fragment = this.fragment;
                    if (fragment != null) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (i != 0) {
                        fragment.getViewModel().setDefaultFormValues();
                    }
                }
            } else {
                fragment = this.fragment;
                if (fragment != null) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    // The log line comes before validation, so a save that fails validation is
                    // logged too.
                    Log.d(fragment.getTag(), "Add expense");
                    if (fragment.getViewModel().isFormValid()) {
                        // The expense is built before launch and captured by the lambda. Launching
                        // in viewModelScope ties the coroutine to the view model's lifetime rather
                        // than to this view.
                        Expense expense = fragment.getViewModel().createExpense();
                        ExpenseViewModel viewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddExpenseCoroutineKt.addExpenseCoroutine(viewModel, expense, continuation));
                    } else {
                        // Each check below only sets an error, on the fragment's binding, when its
                        // value is null or empty; whitespace counts as filled. For example,
                        // category "Food" with empty date and amount marks the date and amount
                        // layouts and leaves the category layout as it was.
                        CharSequence value = (CharSequence) fragment.getViewModel().selectedCategoryName.getValue();
                        if (value == null || value.length() == 0) {
                            AddExpenseBindingBase binding = fragment.binding;
                            TextInputLayout categoryLayout = binding.categoryLayout;
                            String errorText = fragment.getString(R.string.expense_category_empty);
                            categoryLayout.setError(errorText);
                            categoryLayout.setErrorEnabled(true);
                        }
                        value = (CharSequence) fragment.getViewModel().selectedDate.getValue();
                        if (value == null || value.length() == 0) {
                            AddExpenseBindingBase binding = fragment.binding;
                            TextInputLayout dateLayout = binding.dateLayout;
                            String errorText = fragment.getString(R.string.expense_date_empty);
                            dateLayout.setError(errorText);
                            dateLayout.setErrorEnabled(true);
                        }
                        value = (CharSequence) fragment.getViewModel().amount.getValue();
                        if (value == null || value.length() == 0) {
                            AddExpenseBindingBase binding = fragment.binding;
                            TextInputLayout amountLayout = binding.amountLayout;
                            String errorText = fragment.getString(R.string.amount_blank);
                            amountLayout.setError(errorText);
                            amountLayout.setErrorEnabled(true);
                        }
                    }
                }
            }
        } else {
            fragment = this.fragment;
            if (fragment != null) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                fragment.showDatePicker();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a bit set while this pass runs is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so all eight values in this pass come from the same view model.
        ExpenseViewModel viewModel = this.viewModel;
        String noteText = null;
        String weekText;
        String monthText;
        String balanceText;
        String dateText;
        String todayText;
        String amountText;
        String categoryText;
        // 1791 covers every bit except the fragment's 256. A pass triggered only by setFragment
        // takes the else branch, and no setText or listener step below runs.
        if ((1791 & dirtyFlags) != 0) {
            if ((dirtyFlags & 1537) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.weekTotal;
                } else {
                    liveData = null;
                }
                // Points registration slot 0 at weekTotal, so later changes come back as
                // onFieldChange(0, …) and set bit 1. With no view model the slot is given null.
                updateLiveDataRegistration(0, liveData);
                String value = liveData != null ? (String) liveData.getValue() : null;
                // The total is passed as the format argument even when it is null, so the label is
                // still formatted rather than left unchanged.
                weekText = this.weekLabel.getResources().getString(R.string.mini_stat_week, new Object[]{value});
            } else {
                weekText = null;
            }
            if ((dirtyFlags & 1538) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.monthTotal;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                String value = liveData != null ? (String) liveData.getValue() : null;
                monthText = this.monthLabel.getResources().getString(R.string.mini_stat_month, new Object[]{value});
            } else {
                monthText = null;
            }
            if ((dirtyFlags & 1540) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.balance;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                String value = liveData != null ? (String) liveData.getValue() : null;
                balanceText = this.balanceLabel.getResources().getString(R.string.mini_stat_balance, new Object[]{value});
            } else {
                balanceText = null;
            }
            if ((dirtyFlags & 1544) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.selectedDate;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                // Date, amount, category and description values go into their inputs as they are,
                // with no formatting resource.
                if (liveData != null) {
                    dateText = (String) liveData.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 1552) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.todayTotal;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                String value = liveData != null ? (String) liveData.getValue() : null;
                todayText = this.todayLabel.getResources().getString(R.string.mini_stat_today, new Object[]{value});
            } else {
                todayText = null;
            }
            if ((dirtyFlags & 1568) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.amount;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    amountText = (String) liveData.getValue();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            if ((dirtyFlags & 1600) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.selectedCategoryName;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    categoryText = (String) liveData.getValue();
                } else {
                    categoryText = null;
                }
            } else {
                categoryText = null;
            }
            if ((dirtyFlags & 1664) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.description;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                if (liveData != null) {
                    // noteText keeps its null start value when the description LiveData is null,
                    // so this branch needs no else.
                    noteText = (String) liveData.getValue();
                }
            }
        } else {
            noteText = null;
            weekText = null;
            monthText = null;
            balanceText = null;
            dateText = null;
            todayText = null;
            amountText = null;
            categoryText = null;
        }
        // A stat change reformats only its own label. For example, a monthTotal change (bit 2)
        // touches monthLabel alone.
        if ((dirtyFlags & 1540) != 0) {
            TextViewBindingAdapter.setText(this.balanceLabel, balanceText);
        }
        // Listeners and watchers are attached only on the setup pass. clearButton gets callback 3
        // (reset) and dateInput gets callback 1 (date picker).
        if ((dirtyFlags & 1024) != 0) {
            // Each watcher is paired with the input whose LiveData it writes: amount, category,
            // date and description.
            this.saveButton.setOnClickListener(this.saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, this.amountWatcher);
            TextViewBindingAdapter.setTextWatcher(this.categoryDropdown, this.categoryWatcher);
            this.clearButton.setOnClickListener(this.clearClickListener);
            this.dateInput.setOnClickListener(this.dateClickListener);
            TextViewBindingAdapter.setTextWatcher(this.dateInput, this.dateWatcher);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, this.descriptionWatcher);
        }
        if ((dirtyFlags & 1568) != 0) {
            // The text adapter leaves a view alone when the text is unchanged, so the round trip
            // from watcher to LiveData and back stops here instead of rewriting the field on every
            // keystroke.
            TextViewBindingAdapter.setText(this.amountInput, amountText);
        }
        if ((dirtyFlags & 1600) != 0) {
            TextViewBindingAdapter.setText(this.categoryDropdown, categoryText);
        }
        if ((dirtyFlags & 1544) != 0) {
            TextViewBindingAdapter.setText(this.dateInput, dateText);
        }
        if ((dirtyFlags & 1664) != 0) {
            TextViewBindingAdapter.setText(this.noteInput, noteText);
        }
        if ((dirtyFlags & 1538) != 0) {
            TextViewBindingAdapter.setText(this.monthLabel, monthText);
        }
        if ((dirtyFlags & 1552) != 0) {
            TextViewBindingAdapter.setText(this.todayLabel, todayText);
        }
        if ((dirtyFlags & 1537) != 0) {
            TextViewBindingAdapter.setText(this.weekLabel, weekText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit counts, including the fragment bit that executeBindings draws nothing from.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index used in executeBindings. Only field id 0 marks the source
        // dirty, and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            // Example: typing in amountInput sets amount, whose observer reports slot 5. That sets
            // bit 32, which the next pass matches with mask 1568, so only amountInput is
            // rewritten.
            case 5:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            // Only slots 0 to 7 are registered in executeBindings, so any other slot reports no
            // change.
            default:
                return false;
        }
    }

    @Override
    public final void setFragment(AddExpenseFragment fragment) {
        // The fragment is stored outside the lock. Its bit triggers a pass that draws nothing,
        // because onClickCallback reads the fragment only when a click arrives.
        this.fragment = fragment;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(ExpenseViewModel viewModel) {
        // Bit 512 is in every value mask, so a new view model makes the next pass re-register all
        // eight LiveData slots and rewrite every input and label.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
}

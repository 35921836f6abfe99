/*
 * Binds the import dialog's views and handles its two button clicks. The constructor maps the
 * layout's views, marks bit 0x2 dirty and requests a rebind; executeBindings then sets the pick
 * listener on primaryButton and the import listener on secondaryButton. Both listeners call
 * onClickCallback with their id, and it reads the current fragment at click time. Id 1 opens a CSV
 * file picker; id 2 reads the chosen file, saves each parsed row through the view model, reports
 * the counts and dismisses the fragment.
 */
package app.databinding;

import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.accounts.AddOrUpdateExpenseCoroutineKt;
import app.accounts.ExpenseViewModel;
import app.accounts.ImportFragment;
import callback.ClickCallback;
import app.data.Expense;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.pelberel.apps.expense.tracker.R;

public final class ImportFragmentBinding extends ImportActionsBinding implements ClickCallback.ClickCallbackListener {

  public static final SparseIntArray viewIndexes;

  static {
    viewIndexes = new SparseIntArray();
    // Slots 3 to 6 of the mapBindings array come from these ids; the constructor reads slots 0, 1,
    // 2, 5 and 6.
    viewIndexes.put(R.id.import_description, 3);
    viewIndexes.put(R.id.path_layout, 4);
    viewIndexes.put(R.id.path_text, 5);
    viewIndexes.put(R.id.import_progress, 6);
  }

  public final ClickCallback importListener;

  public final ClickCallback pickFileListener;

  public long dirtyFlags;

  public ImportFragmentBinding(DataBindingComponent component,
      View root) {
    // 7 is the array size, one more than the highest slot index 6.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, viewIndexes));
  }

  private ImportFragmentBinding(DataBindingComponent component, View root,
      Object[] viewBindings) {
    super(component, root, (MaterialButton) viewBindings[1], 
        (MaterialButton) viewBindings[2]
        , (LinearProgressIndicator) viewBindings[6]
        , (TextInputEditText) viewBindings[5]
        );
    // The listener-wiring bit 0x2 replaces this value below, so the first pass in executeBindings() always
    // attaches the click listeners.
    this.dirtyFlags = -1L;
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ConstraintLayout parent = (ConstraintLayout) viewBindings[0];
    parent.setTag(null);
    // Tags the root with this binding under R.id.dataBinding so the binding can be found from the
    // view.
    root.setTag(R.id.dataBinding, this);
    // The ids 2 and 1 must match the cases in onClickCallback: 1 opens the picker, 2 runs the import.
    importListener = new ClickCallback(this, 2);
    pickFileListener = new ClickCallback(this, 1);

    // Set under the same lock that executeBindings uses to read and clear the flags.
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClickCallback(int action) {
    switch(action) {
      case 1: {
        // localize variables for thread safety
        // fragment
        ImportFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentNotNull = false;



        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {
          // If the fragment has no picker launcher, the click does nothing.
          ActivityResultLauncher<String[]> filePickerLauncher = fragment.filePicker;
          if (filePickerLauncher != null) {
            filePickerLauncher.launch(new String[]{"text/csv", "text/comma-separated-values"});
          }
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // fragment
        ImportFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentNotNull = false;



        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {
          Uri selectedFileUri = fragment.selectedUri;
          // Without a selected file nothing happens: no progress bar, no toast and no dismiss.
          if (selectedFileUri != null) {
            ImportActionsBinding binding = fragment.binding;
            binding.progressIndicator.setVisibility(View.VISIBLE);
            // Reads the CSV file and adds every row that parses as an expense.
            try {
              int imported = 0;
              int failed = 0;
              boolean validHeader = true;
              // openInputStream can return null; then no reader is made, validHeader stays true
              // and the toast reports 0 imported and 0 failed.
              try (InputStream stream = fragment.requireContext().getContentResolver().openInputStream(selectedFileUri);
                  BufferedReader reader = stream != null
                      ? new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192) : null) {
                if (reader != null) {
                  String header = reader.readLine();
                  ImportFragment.FieldIndex columns = header != null ? fragment.parseHeader(header) : null;
                  // A missing header line, a header that parseHeader rejects, or one lacking the
                  // date or amount column skips all rows and shows no toast.
                  if (columns == null || columns.dateIndex == -1 || columns.amountIndex == -1) {
                    validHeader = false;
                  } else {
                    String line;
                    while ((line = reader.readLine()) != null) {
                      // Example: a valid header followed by three rows, one of which parseRow
                      // returns null for, gives imported 2 and failed 1.
                      Expense expense = fragment.parseRow(columns, line);
                      if (expense != null) {
                        ExpenseViewModel expenseViewModel = fragment.getViewModel();
                        // Each expense is saved in its own coroutine on the view model scope, so
                        // imported counts launched saves, not finished ones.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(expenseViewModel),
                            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddOrUpdateExpenseCoroutineKt.addOrUpdateExpenseCoroutine(expenseViewModel, expense, continuation));
                        imported++;
                      } else {
                        failed++;
                      }
                    }
                  }
                }
              }
              if (validHeader) {
                Toast.makeText(fragment.requireContext(),
                    fragment.getString(R.string.import_toast_message,
                        Integer.valueOf(imported), Integer.valueOf(failed)), Toast.LENGTH_LONG).show();
              }
            } catch (IOException e) {
              // An IOException while opening or reading is logged under the fragment's tag, and
              // the error toast is shown instead of the counts.
              Log.e(fragment.getTag(), e.getMessage(), e);
              Toast.makeText(fragment.requireContext(), R.string.import_error_message, Toast.LENGTH_LONG).show();
            } finally {
              // Runs in every outcome once a file is selected, including a bad header or an
              // exception.
              fragment.dismiss();
            }
          }
        }
        break;
      }
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under one lock keeps any flag set during the binding pass for the
        // next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

        this.primaryButton.setOnClickListener(this.pickFileListener);
        this.secondaryButton.setOnClickListener(this.importListener);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is set, including 0x1 from setFragment, even though only 0x2 leads to
        // work.
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so a field change never asks for a rebind.
    return false;

  }

  @Override
  public final void setFragment(ImportFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
        // Only bit 0x2 triggers work in executeBindings(), so setting a new fragment wires nothing again; the
        // listeners read this.fragment at click time.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

}

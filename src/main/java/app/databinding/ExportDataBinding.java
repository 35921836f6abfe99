/*
 * Connects the export layout's two buttons to an ExportDialogFragment. The primary button asks the
 * dialog's launcher to pick a target file, and the secondary button starts the export once the
 * dialog holds a target uri. The fragment is read only when a click arrives, so it may be set
 * before or after the first pass.
 */
package app.databinding;

import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import org.pelberel.apps.expense.tracker.R;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.FlowLiveDataConversions;

import app.accounts.ExpenseViewModel;
import app.accounts.ExportDialogFragment;
import app.accounts.ExportObserver;
import callback.ClickCallback;

/**
 * Wires the export layout's two buttons to click callbacks. Nothing is observed, so onFieldChange() always
 * returns false.
 */
public final class ExportDataBinding extends ExportActionsBinding implements
        ClickCallback.ClickCallbackListener {

  /**
   * Slots 3 to 6 of the 7-slot array hold views without binding expressions; slots 5 and 6 are
   * passed to the base constructor as the text field and the progress indicator.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.export_description, 3);
    sViewsWithIds.put(R.id.path_layout, 4);
    sViewsWithIds.put(R.id.path_text, 5);
    sViewsWithIds.put(R.id.export_progress, 6);
  }

  /**
   * Dirty bits: 0x1 fragment, 0x2 first-pass setup; only 0x2 changes any view.
   */
  public long mDirtyFlags = -1L;

  // listeners
  public final ClickCallback pickFileCallback;

  public final ClickCallback exportCallback;

  public ExportDataBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
  }

  private ExportDataBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows ExportActionsBinding's constructor: slot 1 primaryButton, 2
    // secondaryButton, 6 progressIndicator, 5 textField.
    super(bindingComponent, root,
        (MaterialButton) bindings[1],
        (MaterialButton) bindings[2], (LinearProgressIndicator) bindings[6],
        (TextInputEditText) bindings[5]);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    pickFileCallback = new ClickCallback(this, 1);
    exportCallback = new ClickCallback(this, 2);
    // 0x2 alone makes the first pass attach both click listeners.
    synchronized (this) {
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClickCallback(int requestCode) {
    // Request code 1 comes from pickFileCallback on the primary button and 2 from exportCallback
    // on the secondary button; both cases do nothing while fragment is null.
    switch (requestCode) {
      case 2: {
        ExportDialogFragment dialog = ExportDataBinding.this.fragment;
        if (dialog != null) {
          Uri exportUri = dialog.exportUri;
          // export only once a target file has been chosen
          if (exportUri != null) {
            Log.d(dialog.getTag(),
                new StringBuilder().append("Exporting to ")
                    .append(exportUri.getPath()).toString());
            // An ExportObserver tied to the dialog and the chosen uri receives the expenses from
            // getExportDetails().
            FlowLiveDataConversions.asLiveData(((ExpenseViewModel) dialog.viewModel.getValue())
                .getExpenseDao().getExportDetails()).observe(dialog,
                    new ExportObserver(dialog,
                        exportUri));
          }
        }
        break;
      }
      case 1: {
        ExportDialogFragment dialog = ExportDataBinding.this.fragment;
        if (dialog != null) {
          ActivityResultLauncher<String> exportLauncher = dialog.exportLauncher;
          if (exportLauncher != null) {
            // "export.csv" is the input handed to the dialog's launcher; nothing happens while the
            // launcher is null.
            exportLauncher.launch("export.csv");
          }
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
    // Listeners are attached only on the first pass; the 0x1 from setFragment() leads to a pass
    // that changes no view.
    if ((dirtyFlags & 0x2L) != 0) {

      this.primaryButton.setOnClickListener(this.pickFileCallback);
      this.secondaryButton.setOnClickListener(this.exportCallback);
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
    return false;
  }

  @Override
  public final void setFragment(ExportDialogFragment fragment) {
    this.fragment = fragment;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);

    super.requestRebind();
  }
}

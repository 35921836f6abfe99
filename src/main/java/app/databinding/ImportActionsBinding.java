/*
 * Declares the import layout's two buttons, progress indicator and text field together with an
 * ImportFragment variable; a subclass decides in setFragment() how a new fragment is stored and
 * bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import app.accounts.ImportFragment;

public abstract class ImportActionsBinding extends ViewDataBinding {
  // variables
  public ImportFragment fragment;

  // views
  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final LinearProgressIndicator progressIndicator;

  public final TextInputEditText textField;

  public ImportActionsBinding(Object bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, LinearProgressIndicator progressIndicator, TextInputEditText textField) {
    // The 0 passed on reserves no observable slots, so nothing in this layout is watched for
    // changes.
    super(bindingComponent, root, 0);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progressIndicator = progressIndicator;
    this.textField = textField;
  }

  /**
   * Implementations store the fragment and request a rebind.
   */
  public abstract void setFragment(ImportFragment fragment);
}

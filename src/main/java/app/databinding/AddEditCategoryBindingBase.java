/*
 * Declares the views and bindable variables for the category form, for a subclass that tracks
 * changes. The constructor stores each resolved view in a final field, including a plain View used
 * as the colour swatch. The view model and fragment arrive later through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accounts.CategoryViewModel;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelberel.apps.expense.tracker.AddEditCategoryFragment;

public abstract class AddEditCategoryBindingBase extends ViewDataBinding {
  public AddEditCategoryBindingBase(final Object bindingComponent, final View root,
      final AdView adView, final MaterialButton cancelButton,
      final MaterialButton saveButton, final View categoryColourSwatch,
      final TextInputLayout categoryNameLayout, final TextInputEditText categoryNameInput,
      final MaterialButton categorySelect) {
    // two observed LiveData fields: name and color
    super(bindingComponent, root, 2);
    this.adView = adView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.categoryColourSwatch = categoryColourSwatch;
    this.categoryNameLayout = categoryNameLayout;
    this.categoryNameInput = categoryNameInput;
    this.categorySelect = categorySelect;
  }

  public final AdView adView;

  public final MaterialButton cancelButton;

  public final MaterialButton saveButton;

  public final View categoryColourSwatch;

  public final TextInputLayout categoryNameLayout;

  public final TextInputEditText categoryNameInput;

  public final MaterialButton categorySelect;

  /**
   * Set this through setViewModel, not directly, because only the setter marks the binding dirty
   * and requests a rebind.
   */
  public CategoryViewModel mViewModel;

  /**
   * Clicks on save, cancel and the colour button act on this fragment, and they do nothing while
   * it is null.
   */
  public AddEditCategoryFragment mFragment;

  public abstract void setFragment(final AddEditCategoryFragment fragment);

  public abstract void setViewModel(final CategoryViewModel viewModel);
}

/*
 * Shows a colour-wheel picker in a Material alert dialog and ties it to two colours in
 * CategoryViewModel: color, the confirmed choice, and secondaryColor, which tracks the selector.
 * onCreateDialog seeds the wheel from color, lets the wheel post to secondaryColor and observes
 * secondaryColor through ColourObserver. Only the Choose button copies the wheel's colour back
 * into color, so Cancel leaves it untouched.
 */
package app.picker;

import app.accounts.CategoryViewModel;
import app.databinding.ColourPickerBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.colourpicker.ColourPickerView;

/**
 * The view model's store and factory come from requireActivity(), not from this fragment. The CategoryViewModel
 * is therefore shared with others using that store and outlives the dialog.
 */
public final class ColourPickerDialogFragment extends DialogFragment {
    /**
     * Resolved on the first getViewModel call rather than at construction, because requireActivity
     * throws until the fragment is attached.
     */
    public final ViewModelLazy viewModel;
    /**
     * Set in onCreateDialog and cleared in onDestroyView; every reader checks it with
     * checkNotNull, so any use outside that window throws.
     */
    public ColourPickerBinding binding;
    public final ConfirmClickListener colourListener;

    public ColourPickerDialogFragment() {
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class), new ViewModelStoreSupplier(this), new ViewModelOwnerSupplier(this), new ViewModelFactorySupplier(this));
        this.colourListener = new ConfirmClickListener(this);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the dialog builder takes the view through setView.
        View root = LayoutInflater.from(this.requireContext()).inflate(R.layout.popup_colour_picker, null, false);
        // missingId follows the id being looked up so the exception below names the first missing view.
        int missingId = R.id.colour_indicator;
        View colourIndicator = ViewBindings.findChildViewById(root, R.id.colour_indicator);
        if (colourIndicator != null) {
            missingId = R.id.colour_picker;
            ColourPickerView colourPickerView = (ColourPickerView)ViewBindings.findChildViewById(root, R.id.colour_picker);
            if (colourPickerView != null) {
                missingId = R.id.hex_text;
                MaterialTextView hexText = (MaterialTextView)ViewBindings.findChildViewById(root, R.id.hex_text);
                if (hexText != null) {
                    this.binding = new ColourPickerBinding((ConstraintLayout)root, colourIndicator, colourPickerView, hexText);
                    // The confirmed colour must already be set in the view model; a null here
                    // throws NullPointerException before the dialog is built.
                    Integer initialColour = getViewModel().color.getValue();
                    Intrinsics.checkNotNull(initialColour);
                    colourPickerView.setInitialColour(initialColour.intValue());
                    ColourPickerBinding colourPickerBinding = ColourPickerDialogFragment.this.binding;
                    Intrinsics.checkNotNull(colourPickerBinding);
                    // The wheel posts each touched colour to secondaryColor, so the preview
                    // follows the selector while color stays unchanged until confirmed.
                    colourPickerBinding.colourPicker.setObserver(this.getViewModel().secondaryColor);
                    getViewModel().secondaryColor.observe(this, new ColourObserver(this));
                    // Copying the confirmed colour into secondaryColor makes the observer fill the
                    // preview with the starting colour before any touch.
                    this.getViewModel().secondaryColor.setValue(this.getViewModel().color.getValue());

                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
                    builder.setTitle(R.string.colour_picker_title);
                    ColourPickerBinding currentBinding = this.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    builder.setView(currentBinding.rootView);
                    // Positive button text and listener
                    builder.setPositiveButton(R.string.choose_button, this.colourListener);
                    // Negative button text without a listener
                    builder.setNegativeButton(R.string.cancel_button, null);
                    return builder.create();
                }
            }
        }
        // Reached only when one of the three views is missing; missingId then holds the first
        // missing id, for example R.id.hex_text when the first two were found.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here releases the view hierarchy, while the fragment itself may
        // outlive its views.
        binding = null;
    }

    /**
     * The first call makes the lazy fetch or create the CategoryViewModel from the activity's
     * store, using the activity's factory and extras; later calls return that same instance.
     */
    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel)this.viewModel.getValue();
    }

    /**
     * Supplies the activity's default factory, which is used only if the activity's store holds no
     * CategoryViewModel yet.
     */
    public static final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        public final Fragment fragment;

        public ViewModelFactorySupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Supplies the activity's default creation extras, which are handed to the factory when it
     * builds the model.
     */
    public static final class ViewModelOwnerSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
        public final Fragment fragment;

        public ViewModelOwnerSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final CreationExtras invoke() {
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which is where the lazy looks up the
     * CategoryViewModel.
     */
    public static final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        public final Fragment fragment;

        public ViewModelStoreSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
        }
    }
}

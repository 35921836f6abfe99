package app.picker;

import app.accounts.CategoryViewModel;
import app.databinding.ColourPickerBinding;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.m_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.w0;
import androidx.lifecycle.l_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.v0_2;

import com.google.android.material.textview.MaterialTextView;

import i6.i_2;
import i6.j_2;
import i6.q_2;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.colourpicker.ColourPickerView;

/**
 * The view model's store and factory come from Y(), not from this fragment. The CategoryViewModel
 * is therefore shared with others using that store and outlives the dialog.
 */
public final class ColourPickerDialogFragment extends m_2 {
    public static final int COMPANION;
    public final s0_2 viewModel;
    public ColourPickerBinding binding;
    public final ConfirmClickListener colourListener;

    static {
        COMPANION = 0;
    }

    public ColourPickerDialogFragment() {
        final ColourPickerDialogFragment fragment = this;
        this.viewModel = (s0_2) w0.a(fragment, q_2.a(CategoryViewModel.class), new ColourPickerDialogFragment.ViewModelStoreSupplier(this), new ColourPickerDialogFragment.ViewModelOwnerSupplier(this), new ColourPickerDialogFragment.ViewModelFactorySupplier(this));
        this.colourListener = new ConfirmClickListener(this);
    }

    @Override
    public final Dialog j0() {
        // Inflated with no parent because the view becomes the dialog's content.
        View inflate = LayoutInflater.from(this.a0()).inflate(R.layout.popup_colour_picker, null, false);
        // i2 follows the id being looked up so the exception below names the first missing view.
        int i2 = R.id.colour_indicator;
        View findViewById = l_2.f(inflate, R.id.colour_indicator);
        View view = findViewById;
        if (findViewById != null) {
            i2 = R.id.colour_picker;
            ColourPickerView colourPickerView = (ColourPickerView)l_2.f(inflate, R.id.colour_picker);
            ColourPickerView colourPickerView2 = colourPickerView;
            if (colourPickerView != null) {
                i2 = R.id.hex_text;
                MaterialTextView materialTextView = (MaterialTextView)l_2.f(inflate, R.id.hex_text);
                MaterialTextView materialTextView2 = materialTextView;
                if (materialTextView != null) {
                    this.binding = new ColourPickerBinding((ConstraintLayout)inflate, view, colourPickerView2, materialTextView2);
                    // color must already hold a value; it sets the wheel's starting position.
                    Object initialColour = getViewModel().color.d();
                    i_2.c(initialColour);
                    colourPickerView2.setInitialColour(((Number)initialColour).intValue());
                    ColourPickerBinding colourPickerBinding = ColourPickerDialogFragment.this.binding;
                    i_2.c(colourPickerBinding);
                    // Touches post to secondaryColor and only the Choose button copies it back to
                    // color. Cancel therefore leaves color unchanged.
                    colourPickerBinding.colourPicker.setObserver(this.getViewModel().secondaryColor);
                    getViewModel().secondaryColor.e(this, new ColourObserver(this));
                    // Seeds the preview with the current colour before any touch.
                    this.getViewModel().secondaryColor.j(this.getViewModel().color.d());

                    d5.b_2 builder = new d5.b_2(Y());
                    builder.f(R.string.colour_picker_title);
                    ColourPickerBinding colourPickerBinding2 = this.binding;
                    i_2.c(colourPickerBinding2);
                    AlertController.b_2 params = builder.a;
                    params.q = colourPickerBinding2.rootView;
                    // Positive button text and listener
                    params.g = params.a.getText(R.string.choose_button);
                    params.h = this.colourListener;
                    // Negative button text without a listener
                    params.i = params.a.getText(R.string.cancel_button);
                    params.j = null;
                    return builder.a();
                }
            }
        }
        // Reached only when a required child view is missing.
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void J() {
        super.J();
        binding = null;
    }

    public final CategoryViewModel getViewModel() {
        s0_2 lazy = this.viewModel;

        return (CategoryViewModel)lazy.getValue();
    }

    public static final class ViewModelFactorySupplier extends j_2 implements h6.a_2<t0_2.b_2> {
        public final o_2 fragment;

        public ViewModelFactorySupplier(o_2 o_2) {
            super(0);
            this.fragment = o_2;
        }

        @Override
        public final t0_2.b_2 c() {
            t0_2.b_2 a = this.fragment.Y().A();
            i_2.f(a, "requireActivity().defaultViewModelProviderFactory");
            return a;
        }
    }

    public static final class ViewModelOwnerSupplier extends j_2 implements h6.a_2<Object> {
        public final o_2 fragment;

        public ViewModelOwnerSupplier(o_2 o_2) {
            super(0);
            this.fragment = o_2;
        }

        @Override
        public final Object c() {
            return this.fragment.Y().p();
        }
    }

    public static final class ViewModelStoreSupplier extends j_2 implements h6.a_2<v0_2> {
        public final o_2 fragment;

        public ViewModelStoreSupplier(o_2 o_2) {
            super(0);
            this.fragment = o_2;
        }

        @Override
        public final v0_2 c() {
            v0_2 a = this.fragment.Y().u();
            i_2.f(a, "requireActivity().viewModelStore");
            return a;
        }
    }
}

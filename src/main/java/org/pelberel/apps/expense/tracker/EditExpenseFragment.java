package org.pelberel.apps.expense.tracker;

import app.accounts.EditExpenseFragmentArgs;
import app.accounts.EditExpenseObserver;
import app.accounts.ExpenseViewModel2;
import app.databinding.EditExpenseBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.o_2;
import androidx.fragment.app.w0;
import androidx.lifecycle.l_2;
import androidx.lifecycle.s0_2;

import com.google.android.material.datepicker.g0_2;
import com.google.android.material.datepicker.r_2;
import com.google.android.material.datepicker.u_2;
import com.google.android.material.textfield.TextInputLayout;

import g1.f_2;

import i6.q_2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;

/**
 * Screen for editing one expense. The expense ID comes from the navigation arguments, and the date
 * is chosen in a date picker.
 */
public final class EditExpenseFragment
    extends o_2 {

    public EditExpenseBinding binding;

    public final s0_2 viewModel =
        (s0_2) w0.a(this, q_2.a(ExpenseViewModel2.class),
            new EditExpenseViewModelStoreProvider(this), new EditExpenseViewModelOwnerProvider(this),
            new EditExpenseViewModelFactoryProvider(this));

    public final f_2 navArgs =
        new f_2<>(q_2.a(EditExpenseFragmentArgs.class),
            new EditExpenseArgumentsProvider(this));

    public static final int DEFAULT_VALUE = 0;


    @Override
    public final View H(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {

        binding =
            (EditExpenseBinding) ViewDataBinding.f(m(),
                R.layout.fragment_edit_expense, container,
                false, null);
        return binding.e;
    }

    @Override
    public final void J() {
        M = true;
        binding = null;
    }

    @Override
    public final void T(View view,
        Bundle savedInstanceState) {

        binding.setViewModel(getViewModel());
        binding.setFragment(this);
        binding.m(x());
        getViewModel().showDatePicker
            .e(x(),
                new m1.p(this));
        // The expense is fetched by the expenseId argument each time T runs. A missing Bundle
        // throws from EditExpenseArgumentsProvider.
        l_2.a(getViewModel().repository
            .getExpenseById(((EditExpenseFragmentArgs) navArgs.getValue()).expenseId))
            .e(x(),
                new EditExpenseObserver(this));
        binding.amountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only null or zero-length text shows the error. An amount made of spaces counts
                // as filled.
                if (s == null || s.toString().isEmpty()) {
                    TextInputLayout textInputLayout =
                        binding.amountLayout;
                    String errorMessage =
                        t(R.string.amount_blank);
                    textInputLayout.setError(errorMessage);
                    textInputLayout.setErrorEnabled(true);
                } else {
                    TextInputLayout textInputLayout =
                        binding.amountLayout;
                    textInputLayout.setError(null);
                    textInputLayout.setErrorEnabled(false);
                }
            }
        });
    }

    public final void showDatePicker() {
        // dateText is parsed with the default locale's LONG date pattern. Text that does not match
        // throws DateTimeParseException, and a null text skips parsing.
        DateTimeFormatter formatter =
            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG);
        String selectedDateString =
            getViewModel().dateText.d();
        LocalDate localDate =
            selectedDateString != null ?
                formatter.parse(selectedDateString, LocalDate::from) :
                null;
        // The day is pinned to midnight UTC, so day N after the epoch becomes N × 86,400,000 ms.
        // For example, day 2 becomes 172,800,000.
        ZonedDateTime utcDateTime =
            localDate != null ?
                localDate.atStartOfDay(ZoneOffset.UTC) :
                null;
        Instant instant =
            utcDateTime != null ?
                utcDateTime.toInstant() :
                null;
        r_2.d_2<Long> builder =
            new r_2.d_2<>(new g0_2());
        // Preselect the current date text, or today when there is none
        builder.d = instant != null ?
            instant.toEpochMilli() :
            r_2.s0();
        r_2<Long> datePicker =
            builder.a();
        // The selection arrives as a boxed Long and is unboxed in onDateSelected.
        datePicker.m0(new u_2() {
            @Override
            public void a(Object obj) {
                onDateSelected(EditExpenseFragment.this,
                    (Long) obj);
            }
        });
        datePicker.l0(o(),
            "MaterialDatePicker");
    }

    /**
     * Writes the picked day back into dateText using the long date format that a0() supplies.
     */
    public static void onDateSelected(EditExpenseFragment fragment,
        Long selectedDateMillis) {
        Date selectedDate =
            Date.from(Instant.ofEpochMilli(selectedDateMillis)
                .atZone(ZoneOffset.UTC)
                .toInstant());
        ExpenseViewModel2 viewModel =
            fragment.getViewModel();
        viewModel.dateText.j(DateFormat.getLongDateFormat(fragment.a0())
            .format(selectedDate));
    }

    public final ExpenseViewModel2 getViewModel() {
        return (ExpenseViewModel2) viewModel.getValue();
    }
}

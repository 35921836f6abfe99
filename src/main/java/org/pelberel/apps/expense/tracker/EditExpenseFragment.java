/*
 * Runs the edit expense screen: a data-bound form wired to an ExpenseViewModel held in the
 * activity's store. The form is filled from the expense named by the expenseId argument and from
 * the view model's category list. The amount field shows an inline error while it is empty.
 * showDatePicker opens a Material date picker preselected from the view model's selectedDate text,
 * and onDateSelected writes the chosen day back as long-format text, converting between the
 * picker's UTC midnights and the device's time zone.
 */
package org.pelberel.apps.expense.tracker;

import app.accounts.EditExpenseFragmentArgs;
import app.accounts.EditExpenseObserver;
import app.accounts.ExpenseViewModel;
import app.databinding.EditExpenseBinding;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.navigation.NavArgsLazy;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParsePosition;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class EditExpenseFragment
    extends Fragment {

    public EditExpenseBinding binding;

    /**
     * The store comes from the hosting activity, so this is the same ExpenseViewModel that any
     * other fragment gets when it asks that activity's store for the same class.
     */
    public final Lazy viewModel =
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExpenseViewModel.class),
            new EditExpenseViewModelStoreProvider(this), new EditExpenseViewModelOwnerProvider(this),
            new EditExpenseViewModelFactoryProvider(this));

    /**
     * Arguments are read once through EditExpenseArgumentsProvider on first access and then
     * reused.
     */
    public final NavArgsLazy navArgs =
        new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(EditExpenseFragmentArgs.class),
            new EditExpenseArgumentsProvider(this));


    @Override
    public final View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {

        binding =
            (EditExpenseBinding) ViewDataBinding.inflateInternal(getLayoutInflater(),
                R.layout.fragment_edit_expense, container,
                false, null);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers registered in onViewCreated use the view lifecycle owner, so they stop before
        // the binding they write to is cleared here.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view,
        Bundle savedInstanceState) {

        binding.setViewModel(getViewModel());
        binding.setFragment(this);
        // The lifecycle owner lets layout expressions that read LiveData from the view model
        // refresh themselves and stop along with the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The dropdown offers the category names, so the stored expense's category can be shown.
        getViewModel().categories
            .observe(getViewLifecycleOwner(),
                categories -> binding.categoryDropdown.setSimpleItems(categories.stream()
                    .map(category -> category.categoryName).toArray(String[]::new)));
        // The expense is fetched by the expenseId argument each time onViewCreated runs. A missing Bundle
        // throws from EditExpenseArgumentsProvider.
        FlowLiveDataConversions.asLiveData(getViewModel().getExpenseDao()
            .getExpense(((EditExpenseFragmentArgs) navArgs.getValue()).expenseId))
            .observe(getViewLifecycleOwner(),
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
                // Only empty text counts as blank; an amount of a single space clears the error,
                // since nothing is trimmed.
                if (s == null || s.toString().isEmpty()) {
                    TextInputLayout textInputLayout =
                        binding.amountLayout;
                    String errorMessage =
                        getString(R.string.amount_blank);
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
        // dateText is parsed with the device's long date format, the one onDateSelected writes.
        // Text that does not match fails with a NullPointerException, and a null text skips parsing.
        java.text.DateFormat formatter =
            DateFormat.getLongDateFormat(requireContext());
        String selectedDateString =
            getViewModel().selectedDate.getValue();
        // The text is parsed as a local midnight and reduced to a calendar day: with the device at
        // UTC+2 that midnight is 22:00 UTC on the previous day, yet toLocalDate in the system zone
        // still yields the intended day.
        LocalDate localDate =
            selectedDateString != null ?
                formatter.parse(selectedDateString, new ParsePosition(0)).toInstant().atZone(ZoneId.systemDefault()).toLocalDate() :
                null;
        // The picker holds selections as UTC midnight milliseconds, so the day is rebuilt at the
        // start of the day in UTC before it is converted to epoch millis.
        ZonedDateTime utcDateTime =
            localDate != null ?
                localDate.atStartOfDay(ZoneOffset.UTC) :
                null;
        Instant instant =
            utcDateTime != null ?
                utcDateTime.toInstant() :
                null;
        MaterialDatePicker.Builder<Long> builder =
            MaterialDatePicker.Builder.datePicker();
        // Preselect the current date text, or today when there is none
        builder.setSelection(instant != null ?
            instant.toEpochMilli() :
            MaterialDatePicker.todayInUtcMilliseconds());
        MaterialDatePicker<Long> datePicker =
            builder.build();
        // Only a confirmed pick updates the view model; dismissing the picker leaves selectedDate
        // as it was.
        datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Object selection) {
                onDateSelected(EditExpenseFragment.this,
                    (Long) selection);
            }
        });
        datePicker.show(getParentFragmentManager(),
            "MaterialDatePicker");
    }

    /**
     * Writes the picked day back into dateText using the long date format that requireContext() supplies.
     */
    public static void onDateSelected(EditExpenseFragment fragment,
        Long selectedDateMillis) {
        // The millis are read as a UTC date first and then moved to that day's local midnight:
        // with the device at UTC-5, reading the same instant in local time would give 19:00 on the
        // previous day and format the wrong date.
        Date selectedDate =
            Date.from(Instant.ofEpochMilli(selectedDateMillis)
                .atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneId.systemDefault())
                .toInstant());
        ExpenseViewModel viewModel =
            fragment.getViewModel();
        // setValue needs the main thread, which the picker's click callback runs on; the formatted
        // text is what showDatePicker parses back the next time it opens.
        viewModel.selectedDate.setValue(DateFormat.getLongDateFormat(fragment.requireContext())
            .format(selectedDate));
    }

    public final ExpenseViewModel getViewModel() {
        return (ExpenseViewModel) viewModel.getValue();
    }
}

/*
 * Shows one expense report as a list with an ad banner, choosing the date range from an integer
 * report type passed in the fragment's arguments. The ExpenseViewModel, scoped to the activity
 * through the three supplier lambdas, provides the LiveData for each range, and results arrive
 * through observers registered on it. showExpenses switches the empty state and submits a list to
 * ExpenseAdapter. Edit clicks navigate to the edit destination, delete clicks go to the view
 * model, and all view-bound state exists only between onCreateView and onDestroyView.
 */
package app.accounts;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ExpenseDetails;
import app.databinding.ScreenViews;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.textview.MaterialTextView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.pelberel.apps.expense.tracker.R;

public final class ReportFragment extends Fragment {
    /**
     * The store comes from the activity, so every fragment in that activity shares one
     * ExpenseViewModel.
     */
    public final Lazy<ExpenseViewModel> viewModel;
    /**
     * Starts at 0 and is replaced in onCreate when arguments exist; in onViewCreated, 0 calls
     * todayExpenseDetails, 1 uses weekRange, 2 uses currentMonthRange, 4 opens the date range
     * picker, and any other value uses lastThreeMonthsRange.
     */
    public int reportType = DEFAULT_TYPE;

    /**
     * Non-null only between onCreateView and onDestroyView; onPause, onResume and showExpenses
     * dereference it, so they rely on running inside that window.
     */
    public ScreenViews binding;
    public ExpenseAdapter expenseAdapter;
    /**
     * Logs the click and navigates to the edit destination, passing the clicked id through the
     * Bundle of ReportToEditExpenseAction.
     */
    public final Function1<Long, Unit> onEditClick = new Function1<Long, Unit>() {
        @Override
        public Unit invoke(Long id) {
            long expenseId = id.longValue();
            Log.d(getTag(), "Edit button clicked: " + expenseId);

            ReportToEditExpenseAction action = new ReportToEditExpenseAction(expenseId);
            NavHostFragment.findNavController(ReportFragment.this).navigate(action);
            return Unit.INSTANCE;
        }
    };

    public static final int DEFAULT_TYPE = 0;

    /**
     * Hands the id to the shared view model's deleteTransaction; the adapter's list is not changed
     * here.
     */
    public final Function1<Long, Unit> onDeleteClick = new Function1<Long, Unit>() {
        @Override
        public Unit invoke(Long id) {
            long expenseId = id.longValue();
            getViewModel().deleteTransaction(expenseId);
            return Unit.INSTANCE;
        }
    };

    /**
     * Builds the lazy view model from the activity's store, extras and factory; nothing is created
     * until getViewModel is first called, so construction needs no attached activity.
     */
    public ReportFragment() {
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ExpenseViewModel.class),
                new ActivityViewModelStoreSupplier(this),
                new ActivityCreationExtrasSupplier(this),
                new ActivityViewModelFactorySupplier(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent reportType falls back to the
            // same value as DEFAULT_TYPE.
            reportType = arguments.getInt("reportType");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds its views by hand; id tracks the view being looked up, so
        // the exception names the first one that is missing.
        View view = getLayoutInflater().inflate(R.layout.fragment_report, container, false);
        int id = R.id.ad_view;
        AdView adView = (AdView) view.findViewById(R.id.ad_view);
        if (adView != null) {
            id = R.id.empty_report_text;
            MaterialTextView emptyReportText = (MaterialTextView) view.findViewById(
                    R.id.empty_report_text);
            if (emptyReportText != null) {
                id = R.id.report_recycler_view;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(
                        R.id.report_recycler_view);
                if (recyclerView != null) {
                    binding = new ScreenViews((ConstraintLayout) view, adView, emptyReportText, recyclerView);

                    // Create and set adapter
                    expenseAdapter = new ExpenseAdapter(requireContext(), onEditClick, onDeleteClick);
                    binding.recyclerView.setAdapter(expenseAdapter);

                    // Vertical list with dividers between items
                    var layoutManager = new LinearLayoutManager(requireContext());
                    binding.recyclerView.setLayoutManager(layoutManager);

                    var dividerItemDecoration = new DividerItemDecoration(requireContext(),
                            layoutManager.getOrientation());
                    binding.recyclerView.addItemDecoration(dividerItemDecoration);
                    return binding.root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The picker opens only for type 4 while the view is visible; type 4 with a view that is
        // not visible falls through to the switch and its default three-month range.
        if (reportType == 4 && view.getVisibility() == View.VISIBLE) {
            MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.dateRangePicker();
            // Preselects from the start of this month to today, both as UTC epoch milliseconds.
            var pair = new Pair<>(MaterialDatePicker.thisMonthInUtcMilliseconds(),
                    MaterialDatePicker.todayInUtcMilliseconds());
            builder.setSelection(pair);
            MaterialDatePicker dateRangePicker = builder.build();
            // Each confirmation of the picker registers another observer on a newly requested
            // LiveData, bound to the view lifecycle.
            dateRangePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair>) selection -> onDateRangeSelected(
                    ReportFragment.this, selection));
            dateRangePicker.show(getChildFragmentManager(), "MaterialDateRangePicker");
        } else {
            // Types 1, 2 and the default ask the view model for a date pair and request details
            // between its first and second dates; type 0 calls todayExpenseDetails without a
            // range.
            LiveData liveData = switch (reportType) {
                case 1 -> {
                    var dates = getViewModel().weekRange();
                    yield getViewModel().expenseDetails(dates.getFirst(), dates.getSecond());
                }
                case 2 -> {
                    var dates = getViewModel().currentMonthRange();
                    yield getViewModel().expenseDetails(dates.getFirst(), dates.getSecond());
                }
                case 0 -> getViewModel().todayExpenseDetails();
                default -> {
                    var dates = getViewModel().lastThreeMonthsRange();
                    yield getViewModel().expenseDetails(dates.getFirst(), dates.getSecond());
                }
            };

            // The observer is tied to the view lifecycle owner, so it stops receiving updates once
            // the view is destroyed.
            liveData.observe(getViewLifecycleOwner(), new FragmentListObserver(ReportFragment.this, 1));
        }

        // Load ad
        var adRequest = new AdRequest.Builder().build();
        // The ad loads for every report type, including when the picker is shown.
        binding.adView.loadAd(adRequest);
    }

    @Override
    public final void onPause() {
        // Pauses the ad before the fragment's own pause, while onResume resumes it afterwards;
        // both need the binding to be set.
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.adView.resume();
    }

    @Override
    public final void onDestroyView() {
        // Clean up ads
        binding.adView.destroy();
        // Destroys the ad before dropping the binding, since a null binding can no longer reach
        // it.
        binding = null;
        super.onDestroyView();
    }

    /**
     * An empty list shows the title text and hides the list; the list is submitted in both cases,
     * so an empty submission clears the old rows.
     */
    public final void showExpenses(List<ExpenseDetails> expenseDetailsList) {
        if (expenseDetailsList.isEmpty()) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        expenseAdapter.submitList(expenseDetailsList);
    }

    public final ExpenseViewModel getViewModel() {
        return viewModel.getValue();
    }

    /**
     * Converts the picker's epoch-millisecond bounds, UTC midnights of the picked days, into dates
     * in UTC, so 0 ms is 1970-01-01 in any zone.
     */
    public static void onDateRangeSelected(ReportFragment fragment, Pair selectedRange) {
        // Both bounds go through the same conversion, so a one-day selection gives equal start and
        // end dates.
        var startDate = LocalDate.from(Instant.ofEpochMilli(((Number) selectedRange.first).longValue())
                .atZone(ZoneOffset.UTC));
        var endDate = LocalDate.from(Instant.ofEpochMilli(((Number) selectedRange.second).longValue())
                .atZone(ZoneOffset.UTC));

        var observer =
                new ReportExpensesObserver(fragment);
        fragment.getViewModel().expenseDetails(startDate, endDate).observe(fragment.getViewLifecycleOwner(), observer);
    }
}

/*
 * Serves as the entry form for a new transaction and, when its arguments carry "edit" true, as the
 * form for changing one stored transaction. onAttach collects the preference keys to watch and the
 * host activity. onActivityCreated then opens the database helper, reads the arguments, applies
 * the number preferences, puts the account list in the action bar (new-entry mode only) and binds
 * the form views, so amounts can only be formatted or parsed after it has run. The add button
 * parses the amount with the shared numberFormat, signs it by account type and category, and then
 * stores a new record or updates the edited one; in edit mode the host is told through
 * ResultListener with token 3. The balance and totals panel is refreshed after saves, account
 * switches, watched preference changes and qualifying activity results.
 */
package org.pelberel.apps.expense.tracker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.pelberel.apps.expense.tracker.R;
import org.pelberel.apps.expense.tracker.adapters.AccountAdapter;
import org.pelberel.apps.expense.tracker.adapters.CategoryAdapter;
import org.pelberel.apps.expense.tracker.adapters.DescriptionAdapter;
import org.pelberel.apps.expense.tracker.database.DatabaseHelper;
import org.pelberel.apps.expense.tracker.listeners.DatePickerListener;
import org.pelberel.apps.expense.tracker.listeners.PathListener;
import org.pelberel.apps.expense.tracker.listeners.ResultListener;
import org.pelberel.apps.expense.tracker.models.Account;
import org.pelberel.apps.expense.tracker.models.Transaction;
import org.pelberel.apps.expense.tracker.session.DateUtils;
import org.pelberel.apps.expense.tracker.session.ExportTask;
import org.pelberel.apps.expense.tracker.session.ImportTask;

public class HomeFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener,
        View.OnClickListener, DatePickerListener, ResultListener, PathListener, android.support.v7.app.b {
    /**
     * True from onAttach until onDetach; onSharedPreferenceChanged ignores changes outside that
     * window.
     */
    private boolean attached = false;
    private Button dateButton;
    private DateFormat dateFormat;
    private Calendar calendar;
    private Locale locale;
    private SharedPreferences prefs;
    /**
     * Preference keys whose change triggers applyPreferences and refreshStats; rebuilt on each
     * attach.
     */
    private List watchedKeys;
    /**
     * Taken from the "edit" argument; chooses between editing the loaded transaction and entering
     * new ones.
     */
    boolean editMode;
    /**
     * Used both to show amounts and to parse the amount field, so both follow the same pattern and
     * decimal places.
     */
    NumberFormat numberFormat;
    private Context appContext;
    private ActionBarActivity activity;
    boolean autoComplete;
    private DatePickerFragment datePickerFragment;
    private ResultListener listener;
    /**
     * Always 10 raised to decimalPlaces; with 2 places it is 100, so the parsed amount is rounded
     * to hundredths.
     */
    private int decimalScale;
    private int decimalPlaces;
    private String groupingPattern;
    DatabaseHelper repository;
    EditText amountInput;
    private AutoCompleteTextView spentOnInput;
    private Spinner categorySpinner;
    /**
     * Stays -1 when the "Transaction_id" argument is absent.
     */
    private long transactionId;
    /**
     * Loaded only in edit mode; it is null in new-entry mode, where no code reads it.
     */
    private Transaction transaction;
    DescriptionAdapter descriptionAdapter;
    private CategoryAdapter categoryAdapter;
    private Button addButton;
    private Button clearButton;
    private TextView accountBalance;
    private TextView miniStatsToday;
    private TextView miniStatsWeek;
    private TextView miniStatsMonth;
    private AccountAdapter accountAdapter;
    private AdView adView;

    /**
     * Rebuilds numberFormat and the related fields from the shared preferences, so it must run
     * after locale and prefs are set in onActivityCreated, and again whenever a watched key
     * changes.
     */
    private void applyPreferences() {
        try {
            decimalPlaces = Integer.parseInt(prefs.getString(getString(R.string.decimal_places_key),
                    getString(R.string.default_decimal_places)));
        } catch (NumberFormatException e) {
            // A stored value that is not an integer falls back to one decimal place, not to the
            // resource default.
            decimalPlaces = 1;
        }
        decimalScale = (int) Math.pow(10, decimalPlaces);
        groupingPattern = prefs.getString(getString(R.string.number_grouping_pattern_key),
                getString(R.string.default_number_grouping));
        // A fresh instance each time, so the pattern and fraction settings of an earlier call do
        // not carry over.
        numberFormat = NumberFormat.getInstance(locale);
        // Only a DecimalFormat accepts a pattern; any other NumberFormat keeps the locale's
        // settings.
        if (numberFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) numberFormat;
            try {
                decimalFormat.applyPattern(groupingPattern);
            } catch (IllegalArgumentException e) {
                // Keep the locale's pattern when the stored one is invalid
            }
            decimalFormat.setDecimalSeparatorAlwaysShown(true);
            decimalFormat.setGroupingUsed(true);
            // Equal minimum and maximum fix the fraction digits: with 2 places and US symbols, 5
            // is shown as "5.00" and 3.456 as "3.46".
            decimalFormat.setMaximumFractionDigits(decimalPlaces);
            decimalFormat.setMinimumFractionDigits(decimalPlaces);
        }
        autoComplete = prefs.getBoolean(getString(R.string.auto_complete_key),
                Boolean.parseBoolean(getString(R.string.default_auto_complete)));
    }

    /**
     * In new-entry mode it asks the repository for the current account's balance and its today,
     * week and month totals, and writes each as "label symbol amount". In edit mode the stat views
     * are hidden and nothing is queried. The four TextViews must be bound first, which
     * onActivityCreated does before its own call.
     */
    private void refreshStats() {
        if (!editMode) {
            // Same key and default as the add path uses for the currency code of a saved
            // transaction.
            String currencySymbol = prefs.getString("currency_symbol", "INR");
            double balance = repository.getAccountBalance(DateUtils.getCurrentAccountId());
            double todayTotal = repository.getTodayTotal(DateUtils.getCurrentAccountId());
            double weekTotal = repository.getWeekTotal(DateUtils.getCurrentAccountId());
            double monthTotal = repository.getMonthTotal(DateUtils.getCurrentAccountId());
            accountBalance.setText(String.format("%s %s %s",
                    this.getString(R.string.mini_stat_balance), currencySymbol, numberFormat.format(balance)));
            miniStatsToday.setText(String.format("%s %s %s",
                    this.getString(R.string.mini_stat_today), currencySymbol, numberFormat.format(todayTotal)));
            miniStatsWeek.setText(String.format("%s %s %s",
                    this.getString(R.string.mini_stat_week), currencySymbol, numberFormat.format(weekTotal)));
            miniStatsMonth.setText(String.format("%s %s %s",
                    this.getString(R.string.mini_stat_month), currencySymbol, numberFormat.format(monthTotal)));
        }
    }

    /**
     * Resets the form after clear or save: the date goes back to now, then edit mode refills the
     * fields from transaction, while new-entry mode empties them and refreshes the totals.
     */
    private void populateForm() {
        calendar = Calendar.getInstance();
        if (editMode) {
            calendar.setTime(transaction.date);
            spentOnInput.setText(transaction.description);
            double shownAmount = transaction.amount;
            // Amounts can be stored negative (see the sign rule in onClick), so the field shows
            // the magnitude; -250.0 with 2 places appears as "250.00".
            if (shownAmount < 0) {
                shownAmount = 0 - shownAmount;
            }
            amountInput.setText(numberFormat.format(shownAmount));
        } else {
            spentOnInput.setText("");
            amountInput.setText("");
            this.refreshStats();
        }
        dateButton.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public final void onDateSet(int dialogId, int day, int month, int year) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        dateButton.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public final void onResult(int tokenKey, int result) {
        if (result == Activity.RESULT_OK) {
            refreshStats();
        }
    }

    @Override
    public final boolean a(long itemId) {
        DateUtils.setCurrentAccount(repository.getAccount(itemId));
        refreshStats();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        repository = DatabaseHelper.getInstance(appContext);
        Bundle args = getArguments();
        // getArguments() is used without a null check; MainActivity passes an empty Bundle for new
        // entry, so "edit" then defaults to false.
        editMode = args.getBoolean("edit", false);
        if (editMode) {
            transactionId = args.getLong("Transaction_id", -1);
            transaction = repository.getTransaction(transactionId);
        }
        // Number format for the current locale
        locale = Locale.getDefault();
        numberFormat = NumberFormat.getInstance(locale);
        // Get handle for manager shared preference store
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Only the new-entry form listens for preference changes and offers the options menu.
        if (!editMode) {
            prefs.registerOnSharedPreferenceChangeListener(this);
            this.setHasOptionsMenu(true);
        }
        this.applyPreferences();
        if (!editMode) {
            // Lists all accounts in the action bar and selects the one saved as lastAccountId by
            // MainActivity.onDestroy, falling back to the current account id. The same adapter
            // position drives both setCurrentAccount and the bar's selection.
            List<Account> accounts = repository.getAllAccounts();
            accountAdapter = new AccountAdapter(activity.a()
                    .e(), accounts, true);
            ActionBar bar = activity.a();
            bar.b(ActionBar.NAVIGATION_MODE_LIST);
            bar.a(accountAdapter, this);
            long selectedAccountId = prefs.getInt("lastAccountId", DateUtils.getCurrentAccountId());
            DateUtils.setCurrentAccount(
                    (Account) accountAdapter.getItem(accountAdapter.getPosition(selectedAccountId)));
            bar.a(accountAdapter.getPosition(selectedAccountId));
        }

        // Instantiate DateFormat for current locale
        dateFormat = android.text.format.DateFormat.getDateFormat(appContext);
        // New entries default to the current date and time; edit mode starts from the stored date.
        calendar = Calendar.getInstance();
        if (editMode) {
            calendar.setTime(transaction.date);
        }
        // The form views are found through the activity, so they must already be in its view
        // hierarchy when this runs.
        dateButton = (Button) activity.findViewById(R.id.expense_date);
        dateButton.setText(dateFormat.format(calendar.getTime()));
        dateButton.setOnClickListener(this);

        // Past descriptions feed the auto-complete list, and each saved description is appended to
        // it in onClick.
        List<String> descriptionList = repository.getDescriptions();
        descriptionAdapter = new DescriptionAdapter(activity.a().e(),
                descriptionList);
        spentOnInput = (AutoCompleteTextView) activity
                .findViewById(R.id.spent_on);
        spentOnInput.setAdapter(descriptionAdapter);
        spentOnInput.setOnItemClickListener(new SpentOnItemClickListener(this));
        if (editMode) {
            spentOnInput.setText(transaction.description);
            // Selecting the old text lets the first keystroke replace it.
            spentOnInput.selectAll();
        }

        amountInput = (EditText) activity.findViewById(R.id.money_spent);
        if (editMode) {
            double shownAmount = transaction.amount;
            if (shownAmount < 0) {
                shownAmount = 0 - shownAmount;
            }
            amountInput.setText(numberFormat.format(shownAmount));
        }
        // The hint shows zero in the configured format, for example "0.00" with 2 places.
        amountInput.setHint(numberFormat.format(0.0));
        List categories = repository.getCategories();
        categoryAdapter = new CategoryAdapter(
                activity, categories, false);
        categorySpinner = (Spinner) activity.findViewById(R.id.category_spinner);
        categorySpinner.setAdapter(categoryAdapter);
        if (editMode) {
            // The spinner is positioned by looking up the stored category id in the adapter.
            categorySpinner.setSelection(categoryAdapter.getPosition(transaction.categoryId));
        }
        addButton = (Button) activity.findViewById(R.id.add_button);
        if (editMode) {
            addButton.setText(R.string.update_button);
        }
        addButton.setOnClickListener(this);
        clearButton = (Button) activity.findViewById(R.id.clear_button);
        if (editMode) {
            clearButton.setText(R.string.cancel_button);
        }
        clearButton.setOnClickListener(this);
        accountBalance = (TextView) activity.findViewById(R.id.accountBalance);
        miniStatsToday = (TextView) activity.findViewById(R.id.miniStatsToday);
        miniStatsWeek = (TextView) activity.findViewById(R.id.miniStatsWeek);
        miniStatsMonth = (TextView) activity.findViewById(R.id.miniStatsMonth);
        // Edit mode hides the panel, which matches refreshStats skipping its queries there.
        if (editMode) {
            accountBalance.setVisibility(View.INVISIBLE);
            miniStatsToday.setVisibility(View.INVISIBLE);
            miniStatsWeek.setVisibility(View.INVISIBLE);
            miniStatsMonth.setVisibility(View.INVISIBLE);
        }
        refreshStats();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK &&
                data.getBooleanExtra("dataChanged", false)) {
            refreshStats();
        }
    }

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        attached = true;
        watchedKeys = new ArrayList();
        watchedKeys.add(this.getString(R.string.decimal_places_key));
        watchedKeys.add(this.getString(R.string.number_grouping_pattern_key));
        watchedKeys.add(this.getString(R.string.auto_complete_key));
        watchedKeys.add("currency_symbol");
        activity = (ActionBarActivity) this.getActivity();
        appContext = activity.getApplicationContext();
        try {
            // A host that does not implement ResultListener leaves listener null; in edit mode
            // cancel then resets the form and save only updates the record.
            listener = (ResultListener) activity;
        } catch (ClassCastException e) {
            // Ignore
        }
        AnalyticsAgent.logEvent("HOME_FRAGMENT", 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.expense_date:
                // The picker is created once and reused for later clicks.
                if (datePickerFragment == null) {
                    datePickerFragment = new DatePickerFragment();
                    datePickerFragment.setListener(this, 1);
                }
                datePickerFragment.show(activity.getSupportFragmentManager(),
                        "date_picker");
                break;
            case R.id.clear_button:
                // In edit mode the clear button reads Cancel and reports RESULT_CANCELED with
                // token 3; MainActivity then finishes without marking data changed. With no
                // listener it falls through to resetting the form.
                if (editMode && listener != null) {
                    listener.onResult(3, Activity.RESULT_CANCELED);
                    break;
                }
                populateForm();
                break;
            case R.id.add_button:
                // Got clicked, now we get the values :)
                AnalyticsAgent.logEvent("HOME_ADDEDIT_EXPENSE", 1);
                Transaction newTransaction = new Transaction();
                // Status 1 and type 2 are fixed for every transaction made here; the account is
                // whichever is current in the action bar.
                newTransaction.accountId = DateUtils.getCurrentAccountId();
                newTransaction.status = 1;
                // The spinner's selected item id is taken as the category id, the same value
                // compared with 11 below.
                newTransaction.categoryId = (int) categorySpinner.getSelectedItemId();
                newTransaction.type = 2;
                newTransaction.currencyCode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("currency_symbol", "INR");
                try {
                    // Only the locale's grouping separator is removed; "1,234.5" becomes 1234.5 in
                    // a US locale. An empty field throws ParseException and shows the
                    // amount_empty toast.
                    newTransaction.amount =
                            numberFormat.parse(amountInput.getText().toString().replace(
                                    Character.toString(((DecimalFormat)
                                            numberFormat).getDecimalFormatSymbols().getGroupingSeparator()),
                                    "")).doubleValue();
                    // Rounds to decimalPlaces: 12.3456 with scale 100 becomes round(1234.56) =
                    // 1235, divided back to 12.35.
                    newTransaction.amount = (double)
                            Math.round(newTransaction.amount * decimalScale) / decimalScale;
                    // account type 0 with a category other than 11, or
                    // account type 1 with category 11
                    int accountType = DateUtils.getCurrentAccount().type;
                    // All other combinations keep the amount positive; for example 40 entered in a
                    // type 0 account under category 5 is stored as -40.
                    if ((accountType == 0 && newTransaction.categoryId != 11) ||
                            (accountType == 1 && newTransaction.categoryId == 11)) {
                        // store it as a negative amount
                        newTransaction.amount = 0 - newTransaction.amount;
                    }
                } catch (java.text.ParseException e) {
                    // Text that NumberFormat cannot parse from its start shows the same toast; the
                    // break leaves the form unchanged and saves nothing.
                    Toast.makeText(appContext,
                            this.getString(R.string.amount_empty), Toast.LENGTH_LONG)
                            .show();
                    break;
                }
                newTransaction.description = spentOnInput.getText().toString().trim();
                newTransaction.date = calendar.getTime();
                // Edit mode keeps the original id so the update replaces the loaded record, then
                // the host is told with RESULT_OK, which MainActivity counts as data changed.
                if (editMode) {
                    // Get the transaction back and put in new info
                    newTransaction.id = transaction.id;
                    repository.updateTransaction(newTransaction);
                    if (listener != null) {
                        listener.onResult(3, Activity.RESULT_OK);
                    }
                } else {
                    repository.addTransaction(newTransaction);
                }
                // Makes the new description available to auto-complete in this session; no
                // duplicate check is made here.
                descriptionAdapter.add(newTransaction.description);
                // Also refreshes the totals in new-entry mode, so the saved amount shows at once.
                populateForm();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        adView = (AdView) view.findViewById(R.id.adView);
        adView.a(new com.google.android.gms.ads.c().a());
        return view;
    }

    @Override
    public void onDestroy() {
        // adView is set only in onCreateView, hence the null check.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clearing the flag stops onSharedPreferenceChanged from acting on later changes.
        super.onDetach();
        attached = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_report:
                Intent trendAnalysisIntent = new Intent();
                trendAnalysisIntent.setClass(appContext, StatisticsActivity.class);
                trendAnalysisIntent.putExtra("mode", false);
                startActivityForResult(trendAnalysisIntent, 3);
                AnalyticsAgent.logEvent("HOME_MENU_REPORT", 1);
                break;
            case R.id.menu_graph:
                Intent graphIntent = new Intent();
                graphIntent.setClass(appContext, StatisticsActivity.class);
                graphIntent.putExtra("mode", true);
                startActivity(graphIntent);
                AnalyticsAgent.logEvent("HOME_MENU_GRAPH", 1);
                break;
            case R.id.menu_transfer:
                AccountTransferFragment transferFragment = new AccountTransferFragment();
                transferFragment.setTransferListener(this);
                transferFragment.show(activity.getSupportFragmentManager(), "accout_transfer");
                AnalyticsAgent.logEvent("HOME_MENU_TRANSFER", 1);
                break;
            case R.id.menu_export:
                Bundle exportPickerArgs = new Bundle();
                exportPickerArgs.putInt("path_type", 2);
                PathPickerFragment exportPathPicker = new PathPickerFragment();
                exportPathPicker.setListener(this);
                exportPathPicker.setArguments(exportPickerArgs);
                exportPathPicker.show(activity.getSupportFragmentManager(), "export_path_picker");
                AnalyticsAgent.logEvent("HOME_MENU_EXPORT", 1);
                break;
            case R.id.menu_import:
                Bundle importPickerArgs = new Bundle();
                importPickerArgs.putInt("path_type", 1);
                PathPickerFragment importPathPicker = new PathPickerFragment();
                importPathPicker.setArguments(importPickerArgs);
                importPathPicker.setListener(this);
                importPathPicker.show(activity.getSupportFragmentManager(), "import_path_picker");
                AnalyticsAgent.logEvent("HOME_MENU_IMPORT", 1);
                break;
            case R.id.menu_settings:
                Intent settingsIntent = new Intent();
                settingsIntent.setClass(appContext, SettingsActivity.class);
                startActivity(settingsIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // currency_symbol is among the watched keys, so a new symbol refreshes the totals too.
        if (attached && watchedKeys.contains(key)) {
            this.applyPreferences();
            refreshStats();
        }
    }

    @Override
    public final void onPathSelected(String path, int pathType) {
        if (path != null) {
            switch (pathType) {
                case 2:
                    List<Transaction> transactions = repository.getAllTransactions();
                    ExportTask exportTask = new ExportTask(activity, transactions);
                    exportTask.execute(path);
                    break;
                case 1:
                    ImportTask importTask = new ImportTask(activity, repository);
                    importTask.execute(path);
                    break;
            }
        }
    }
}

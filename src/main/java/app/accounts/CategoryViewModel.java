/*
 * Holds the category list from the DAO as LiveData, together with the editable name and colors of
 * a category form. resetDefaults restores the form to an empty name and the default category
 * color. The constructor calls it once, so both colors start out non-null.
 */
package app.accounts;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.ExpenseDao;
import kotlin.jvm.internal.Intrinsics;
import org.pelberel.apps.expense.tracker.ExpenseTrackerApplication;
import org.pelberel.apps.expense.tracker.R;

public final class CategoryViewModel extends AndroidViewModel {

    public final ExpenseDao expenseDao;
    public final androidx.lifecycle.LiveData<java.util.List<app.data.Category>> categories;
    public final MutableLiveData<String> name;
    public final MutableLiveData<Integer> color;
    public final MutableLiveData<Integer> secondaryColor;

    /**
     * Must run on the main thread, because it uses setValue.
     */
    public final void resetDefaults() {
        name.setValue("");
        color.setValue(Integer.valueOf(getApplication().getApplicationContext().getColor(R.color.default_category)));
        secondaryColor.setValue(Integer.valueOf(getApplication().getApplicationContext().getColor(R.color.default_category)));
    }

    public CategoryViewModel(ExpenseTrackerApplication expenseTrackerApplication, ExpenseDao expenseDao) {
        super(expenseTrackerApplication);
        Intrinsics.checkNotNullParameter(expenseTrackerApplication, "app");
        Intrinsics.checkNotNullParameter(expenseDao, "expenseDao");
        this.expenseDao = expenseDao;
        // The categories flow is collected only while the LiveData has active observers.
        this.categories = androidx.lifecycle.FlowLiveDataConversions.asLiveData(expenseDao.getCategories());
        this.name = new MutableLiveData<>("");
        this.color = new MutableLiveData<>();
        this.secondaryColor = new MutableLiveData<>();
        resetDefaults();
    }
}

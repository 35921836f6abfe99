package app.accounts;

import android.util.Log;

import org.pelberel.apps.expense.tracker.MainActivity;

/**
 * Shared stateless listener. It only logs the status once AdMob initialisation completes.
 */
public final class AdmobInitListener implements d3.b_2 {
    public static final AdmobInitListener INSTANCE = new AdmobInitListener();

    @Override
    public final void a(d3.a_2 initializationStatus) {
        int i = MainActivity.INITIAL_VALUE;
        Log.d("MainActivity", "Admob initialized " + initializationStatus);
    }
}

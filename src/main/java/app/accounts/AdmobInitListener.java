/*
 * Callback for the mobile ads SDK's initialization. The single shared INSTANCE only logs the
 * reported status at debug level under the tag "MainActivity".
 */
package app.accounts;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.pelberel.apps.expense.tracker.MainActivity;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    public static final AdmobInitListener INSTANCE = new AdmobInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("MainActivity", "Admob initialized " + initializationStatus);
    }
}

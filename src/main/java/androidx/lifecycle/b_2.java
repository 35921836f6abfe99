/*
 * Extends r0_2 and keeps the Application passed to the constructor in d_4.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;

public class b_2 extends r0_2 {

    @SuppressLint("StaticFieldLeak")
    public Application d_4;

    public b_2(Application app) {
        d_4 = app;
    }
}

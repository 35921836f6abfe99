package app.telemetry;

import android.content.Context;
import android.os.Looper;

import v3.i_2;

import w3.q_2;

public final class TelemetryClientBuilder extends u3.a_2.a_3 {
    /**
     * Casts options to q_2 without a check, so an options object of any other type fails here with
     * ClassCastException.
     */
    @Override
    public final u3.a_2.f_2 b(final Context context, final Looper looper, final w3.c_2 settings, final Object options, final v3.c_2 callbacks, final i_2 listener) {
        return new TelemetryApiClient(context, looper, settings, (q_2)options, callbacks, listener);
    }
}

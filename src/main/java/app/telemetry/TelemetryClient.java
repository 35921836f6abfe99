/*
 * Client for the API named ClientTelemetry.API, whose one method packages telemetry data into a
 * remote call; the API object and its builder are static and are created together.
 */
package app.telemetry;

import android.content.Context;

import o4.g_2;

import v3.k_2;

import w3.p;
import w3.q_2;

public final class TelemetryClient extends u3.c_2<q_2> {
    public static final u3.a_2<q_2> API;
    public static final TelemetryClientBuilder BUILDER;
    
    /**
     * Wraps telemetryData in a TelemetryRemoteCall, lists h4.d_2.a as the only feature and submits it through
     * c with 2.
     */
    public final g_2<Void> sendTelemetry(final p telemetryData) {
        final k_2.a_2 builder = new k_2.a_2();
        builder.c = new t3.d_2[] { h4.d_2.a };
        builder.b = false;
        builder.a = new TelemetryRemoteCall(telemetryData, 0);
        return this.c(2, builder.a());
    }

    public TelemetryClient(final Context context) {
        super(context, TelemetryClient.API, q_2.c, u3.c_2.a_2.b);
    }
    
    static {
        final u3.a_2.g_2 clientKey = new u3.a_2.g_2<>();
        // BUILDER is assigned inside the API constructor's arguments, so both fields are set in
        // this one static step.
        API = new u3.a_2<q_2>("ClientTelemetry.API", BUILDER = new TelemetryClientBuilder(), clientKey);
    }
}

/*
 * One callback object implements seven interfaces, and its behaviour depends on the kind j and
 * target k given at construction. Each method casts k to the type it needs, so an instance only
 * works for the callback it was built for. Two methods lock on an EngineHolder target: g stores
 * and starts an engine, while the default branch of zza_2 clears it. The other methods forward
 * events to handlers, rewrite a request's nested name, remove a video view, or rate a candidate
 * against a filter.
 */
package androidx.lifecycle;

import android.view.MotionEvent;

import ads.AdCallback;
import ads.AdDefaults;
import ads.AdSession;
import ads.Candidate;
import ads.CandidateEvaluator;
import ads.CandidateFilter;
import ads.ChildBuilder;
import ads.ChildMessage;
import ads.Engine;
import ads.EngineHolder;
import ads.EngineReference;
import ads.EventConsumer;
import ads.EventTarget;
import ads.FilterException;
import ads.Filters;
import ads.JsonProvider;
import ads.MediaHolder;
import ads.MessageBuilder;
import ads.NativeAdController;
import ads.ParentBuilder;
import ads.ParentMessage;
import ads.ReleaseCallback;
import ads.RequestEnvelope;
import ads.RequestModifier;
import ads.RequestParams;
import ads.RequestState;
import ads.ResultListener;
import ads.SettingsReceiver;
import ads.TargetEvent;
import ads.TargetHandler;

import adsutil.AdsLog;

import java.util.regex.Pattern;

import org.json.JSONObject;

public final class c0_2 implements AdCallback, EventConsumer, RequestModifier, ResultListener, ReleaseCallback,
        JsonProvider, CandidateEvaluator {
    public final int j;
    /**
     * Cast to TargetEvent, AdSession, NativeAdController, EngineHolder, RequestState,
     * EngineReference or Candidate depending on the method; a mismatched type fails with
     * ClassCastException.
     */
    public Object k;

    public c0_2(Object target, int kind) {
        j = kind;
        k = target;
    }

    @Override
    public final void c() {
        MediaHolder holder = ((NativeAdController) k).mediaHolder;
        if (holder != null) {
            // Removal happens under the holder's monitor; with no holder, nothing is removed.
            synchronized (holder) {
                holder.views.remove("_videoMediaView");
            }
            return;
        }
    }

    @Override
    public final void d(Object event) {
        // Kind 6 passes the event's target and name to the handler; every other kind applies the
        // session's settings to the receiver.
        switch (this.j) {
            case 6:
                {
                    TargetEvent targetEvent = (TargetEvent) this.k;
                    TargetHandler handler = (TargetHandler) event;
                    Object target = targetEvent.target;
                    String name = targetEvent.name;
                    handler.handle((EventTarget) target, name);
                    return;
                }
            default:
                {
                    AdSession session = (AdSession) this.k;
                    SettingsReceiver receiver = (SettingsReceiver) event;
                    int flags = AdDefaults.FLAGS;
                    receiver.apply(session.settings);
                    return;
                }
        }
    }

    @Override
    public final void g(Object result) {
        Engine engine = (Engine) result;
        // Storing and starting share the lock used by the default branch of zza_2, so clearing the
        // engine cannot fall between the two steps.
        synchronized ((EngineHolder) this.k) {
            EngineHolder holder = (EngineHolder) this.k;
            holder.engine = engine;
            holder.engine.start();
            return;
        }
    }

    @Override
    public final void v(RequestEnvelope envelope) {
        RequestState state = (RequestState) this.k;
        ParentBuilder parentBuilder = (ParentBuilder) envelope.message().toBuilder();
        MessageBuilder childBuilder = (ChildBuilder) envelope.message().child().toBuilder();
        String name = ((RequestParams) state.params.current).name;
        // A builder already marked built is copied before mutation and unmarked, so the message it
        // produced stays unchanged.
        if (childBuilder.isBuilt) {
            childBuilder.copyOnWrite();
            childBuilder.isBuilt = false;
        }
        ChildMessage.setName((ChildMessage) childBuilder.instance, name);
        if (parentBuilder.isBuilt) {
            parentBuilder.copyOnWrite();
            parentBuilder.isBuilt = false;
        }
        // The child is rebuilt after its name is set and then placed in the parent, before the
        // envelope gets the parent builder.
        ParentMessage.setChild((ParentMessage) parentBuilder.instance, (ChildMessage) childBuilder.build());
        envelope.setMessage(parentBuilder);
    }

    @Override
    public final void zza_2() {
        switch (j) {
            case 2:
                AdsLog.log("Rejecting reference for JS Engine.");
                ((EngineReference) k).reject();
                return;
            default:
                synchronized ((EngineHolder) k) {
                    ((EngineHolder) k).engine = null;
                    return;
                }
        }
    }

    /**
     * outer is not stored; only kind and target are kept.
     */
    public c0_2(Object outer, Object target, int kind) {
        j = kind;
        k = target;
    }

    @Override
    public final JSONObject b_4() {
        return null;
    }

    @Override
    public final int d_5(Object filter) {
        Candidate candidate = (Candidate) this.k;
        CandidateFilter candidateFilter = (CandidateFilter) filter;
        Pattern pattern = Filters.PATTERN;
        // Returns 1 when the filter accepts the candidate and 0 when it rejects it. If accepts
        // throws FilterException, result is still -1 and that is returned.
        int result = -1;
        try {
            if (candidateFilter.accepts(candidate)) {
                return 1;
            }
            result = 0;
        } catch (FilterException e) {}
        return result;
    }

    @Override
    public final void e(MotionEvent event) {}

    @Override
    public final JSONObject zza() {
        return null;
    }
}

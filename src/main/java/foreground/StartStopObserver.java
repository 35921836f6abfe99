/*
 * Tracks whether the app is in the foreground by reacting to lifecycle events, setting the shared
 * tracker's flag to true on ON_START and false on ON_STOP.
 */
package foreground;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import util.Checks;

public final class StartStopObserver implements LifecycleEventObserver {
	public final ForegroundTracker owner;

   	public StartStopObserver(ForegroundTracker owner) {
      	this.owner = owner;
   	}

   	@Override
   	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      	ForegroundTracker tracker = this.owner;
      	boolean isForeground;

      	isForeground = true;

		Checks.requireNotNull(tracker, "this$0");
    	// Any event other than start or stop returns here, so the field keeps the last start or
    	// stop state.
    	if (event != Lifecycle.Event.ON_START) {
         	if (event != Lifecycle.Event.ON_STOP) {
            	return;
         	}

        	isForeground = false;
      	}

      	tracker.foreground = isForeground;
   	}
}

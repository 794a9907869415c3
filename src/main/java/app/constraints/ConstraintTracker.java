/*
 * Tracks one state value and reports changes to registered listeners. Tracking starts when the
 * first listener is added and stops when the last one is removed. Subclasses supply readState and
 * the two tracking hooks, and call setState when they see a change. Listener-set changes and state
 * writes are all made under one lock. A newly added listener gets the current value at once on the
 * calling thread, while later changes are posted to the main-thread executor.
 */
package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public abstract class ConstraintTracker<T> {
    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    protected final TaskExecutor taskExecutor;

    private final Object lock = new Object();

    /**
     * A LinkedHashSet ignores duplicate registrations and keeps notifications in the order
     * listeners were added.
     */
    private final Set<ConstraintListener<T>> listeners = new LinkedHashSet<>();

    T currentState;

    protected final Context appContext;

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T readState();

    public void addListener(final ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    // Only the first listener triggers a fresh read, done before
                    // onTrackingStarted, so the value handed out is current rather than one left
                    // over from an earlier tracking period.
                    currentState = readState();
                    Logger.get().debug(TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(),
                                    currentState));

                    onTrackingStarted();
                }
                // Only a listener that was actually added gets this immediate call; adding one
                // that is already registered does nothing.
                listener.onConstraintChanged(currentState);
            }
        }
    }

    public abstract void onTrackingStarted();

    public void removeListener(ConstraintListener<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onTrackingStopped();
            }
        }
    }

    public abstract void onTrackingStopped();

    public void setState(final T newState) {
        synchronized (lock) {
            // Identical or equal values, including null replaced by null, return without notifying
            // anyone.
            if (currentState == newState || (currentState != null && currentState
                    .equals(newState))) {
                return;
            }

            currentState = newState;

            // The snapshot lets listeners be added or removed while the posted task is still
            // iterating.
            final List<ConstraintListener<T>> listenersCopy = new ArrayList<>(listeners);
            taskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersCopy) {
                        listener.onConstraintChanged(currentState);
                    }
                }
            });
        }
    }
}

package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import n1.i_2;

/**
 * State is read when the first listener arrives, and tracking stops when the last one leaves. All
 * listener-set changes happen under lock.
 */
public abstract class ConstraintTracker<T> {
    private static final String TAG = i_2.f("ConstraintTracker");

    protected final x1.a_2 taskExecutor;

    private final Object lock = new Object();

    private final Set<r1.a_2<T>> listeners = new LinkedHashSet<>();

    T currentState;

    protected final Context appContext;

    ConstraintTracker(Context context, x1.a_2 taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public abstract T readState();

    public void addListener(final r1.a_2<T> listener) {
        synchronized (lock) {
            if (listeners.add(listener)) {
                // Only the first listener triggers a fresh read and onTrackingStarted. Later
                // listeners receive the cached state.
                if (listeners.size() == 1) {
                    currentState = readState();
                    i_2.c().a(TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(),
                                    currentState));

                    onTrackingStarted();
                }
                // A newly added listener is called at once, on the calling thread and under the
                // lock. Adding a duplicate does nothing because add returns false.
                listener.a(currentState);
            }
        }
    }

    public abstract void onTrackingStarted();

    public void removeListener(r1.a_2<T> listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                onTrackingStopped();
            }
        }
    }

    public abstract void onTrackingStopped();

    public void setState(final T newState) {
        synchronized (lock) {
            // Equal states, by identity or equals, are dropped so listeners only hear changes. A
            // null current state is compared by identity only.
            if (currentState == newState || (currentState != null && currentState
                    .equals(newState))) {
                return;
            }

            currentState = newState;

            // The copy is taken under the lock so later add or remove calls do not affect this
            // dispatch.
            final List<r1.a_2<T>> listenersCopy = new ArrayList<>(listeners);
            taskExecutor.a().execute(new Runnable() {
                @Override
                public void run() {
                    for (r1.a_2<T> listener : listenersCopy) {
                        listener.a(currentState);
                    }
                }
            });
        }
    }
}

package app.coroutines;

import df.l_2;
import df.p_2;

import kotlinx.coroutines.internal.i_2;

import re.n_2;
import re.o_2;
import re.t_2;

import ve.d_2;

public final class ContinuationHelper {

    /**
     * Starts the block with the given receiver as an intercepted, cancellable coroutine.
     * If starting fails, the given continuation is resumed with the failure, which is then rethrown.
     */
    public static final<R,  T> void startCoroutineCancellable(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> fatherContinuation, l_2<? super Throwable, t_2> onCancellation) {
        try {
            d_2 cancellable= we.b_2.b(we.b_2.a(block, receiver, fatherContinuation));

            n_2.a_2 companion=n_2.r;
            i_2.b(cancellable,n_2.a(t_2.a),onCancellation);
        }
        catch (Throwable e) {
            // A failure while creating or resuming the coroutine completes fatherContinuation with
            // that failure, then propagates to the caller as well.
            resumeWithException(fatherContinuation,e);
        }
    }

    // Resumes the intercepted continuation with Unit; a failure goes to father and is rethrown.
    public static final void resumeDispatched(d_2<? super t_2> continuation, d_2<?> father){

        try {
            d_2 cancellable=we.b_2.b(continuation);

            n_2.a_2 companion=n_2.r;
            i_2.c(cancellable, n_2.a(t_2.a), null,2, null);
        }
        catch (Throwable e) {
            resumeWithException(father,e);
        }
    }

    /**
     * Completes father with the exception as a failure result, then rethrows it unchecked. This
     * method never returns normally.
     */
    private static final void resumeWithException(d_2<?> father, Throwable exception) {
        n_2.a_2 companion=n_2.r;
        Object o=n_2.a(o_2.a(exception));
        father.c(o);
        // sneakyThrow always throws. The outer throw only lets the compiler see that this path
        // ends.
        throw sneakyThrow(exception);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

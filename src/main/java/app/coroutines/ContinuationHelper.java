package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ContinuationHelper {

    /**
     * Starts the block with the given receiver as an intercepted, cancellable coroutine.
     * If starting fails, the given continuation is resumed with the failure, which is then rethrown.
     */
    public static final<R,  T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> fatherContinuation, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation cancellable= IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, fatherContinuation));

            Result.Companion companion=Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(cancellable,Unit.INSTANCE,onCancellation);
        }
        catch (Throwable e) {
            // A failure while creating or resuming the coroutine completes fatherContinuation with
            // that failure, then propagates to the caller as well.
            resumeWithException(fatherContinuation,e);
        }
    }

    // Resumes the intercepted continuation with Unit; a failure goes to father and is rethrown.
    public static final void resumeDispatched(Continuation<? super Unit> continuation, Continuation<?> father){

        try {
            Continuation cancellable=IntrinsicsKt.intercepted(continuation);

            Result.Companion companion=Result.Companion;
            DispatchedContinuationKt.resumeCancellableWith(cancellable, Unit.INSTANCE, null);
        }
        catch (Throwable e) {
            resumeWithException(father,e);
        }
    }

    /**
     * Completes father with the exception as a failure result, then rethrows it unchecked. This
     * method never returns normally.
     */
    private static final void resumeWithException(Continuation<?> father, Throwable exception) {
        Result.Companion companion=Result.Companion;
        Object o=ResultKt.createFailure(exception);
        father.resumeWith(o);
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

package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;
import kotlinx.coroutines.internal.ThreadContextKt;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

public final class CoroutineStarter {

    // Runs the block right away with the continuation's context applied and resumes the continuation with its result.
    public static final <R, T> void startCoroutineUninterceptedOrReturn(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> continuation) {
        Continuation completion=DebugProbesKt.probeCoroutineCreated(continuation);

        Object result;
        try {
            CoroutineContext context = continuation.getContext();
            // The context's values are installed before the block runs. The finally restores the
            // old ones even when the block throws.
            Object oldvalue = ThreadContextKt.updateThreadContext(context, null);

            try {
                Function2 blockShunck;
                blockShunck = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);

                result = blockShunck.invoke(receiver, completion);
            }
            finally {
                ThreadContextKt.restoreThreadContext(context, oldvalue);
            }
        }
        catch (Throwable e) {
            // A synchronous failure completes the continuation with a failure result instead of
            // propagating to the caller.
            Result.Companion companion=Result.Companion;
            result=ResultKt.createFailure(e);
            completion.resumeWith(result);
            return;
        }

        // When the block returns this marker it has not finished, so completion is not resumed
        // here.
        if(result==IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return;
        }
        Result.Companion companion=Result.Companion;
        completion.resumeWith(result);
    }

    public static final <T, R> Object runUninterceptedOrReturn(ScopeCoroutine<? super T> scope, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        Object result;

        try {
            Function2 blockShunck;
            blockShunck = (Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);

            result = blockShunck.invoke(receiver, scope);
        }
        catch (Throwable e){
            // A throw from the block is wrapped like a result so it still goes through makeCompletingOnce
            // below.
            result=new CompletedExceptionally(e, false);
        }

        if(result==IntrinsicsKt.getCOROUTINE_SUSPENDED()){
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        Object resumed=scope.makeCompletingOnce$kotlinx_coroutines_core(result);
        // If it answers COMPLETING_WAITING_CHILDREN, the caller gets the same marker as for a suspended block.
        if(resumed==JobSupportKt.COMPLETING_WAITING_CHILDREN){
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }

        if(!(resumed instanceof CompletedExceptionally)){
            return JobSupportKt.unboxState(resumed);
        }

        Throwable exception=((CompletedExceptionally)resumed).cause;
        Continuation<? super T> continuation=scope.uCont;

        // Rethrown unchecked. When RECOVER_STACK_TRACES holds and the continuation is a CoroutineStackFrame, the exception
        // first goes through recoverStackTrace with it.
        throw sneakyThrow(DebugKt.getRECOVER_STACK_TRACES() && (continuation instanceof CoroutineStackFrame) ? StackTraceRecoveryKt.recoverStackTrace(exception, continuation) : exception);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

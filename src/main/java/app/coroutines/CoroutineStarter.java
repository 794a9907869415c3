package app.coroutines;

import df.p_2;

import ef.v_2;

import kotlinx.coroutines.internal.a0_2;
import kotlinx.coroutines.internal.c0_2;
import kotlinx.coroutines.internal.h0_2;

import nf.n0_2;
import nf.x_2;
import nf.y1_2;

import re.n_2;
import re.o_2;

import ve.d_2;
import ve.g_2;

import xe.e_2;
import xe.h_2;

public final class CoroutineStarter {

    // Runs the block right away with the continuation's context applied and resumes the continuation with its result.
    public static final <R, T> void startCoroutineUninterceptedOrReturn(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> continuation) {
        d_2 completion=h_2.a(continuation);

        Object result;
        try {
            g_2 context = continuation.getContext();
            // The context's values are installed before the block runs. The finally restores the
            // old ones even when the block throws.
            Object oldvalue = h0_2.c(context, null);

            try {
                p_2 blockShunck;
                blockShunck = (p_2) v_2.b(block, 2);

                result = blockShunck.U(receiver, completion);
            }
            finally {
                h0_2.a(context, oldvalue);
            }
        }
        catch (Throwable e) {
            // A synchronous failure completes the continuation with a failure result instead of
            // propagating to the caller.
            n_2.a_2 companion=n_2.r;
            result=o_2.a(e);
            completion.c(n_2.a(result));
            return;
        }

        // When the block returns this marker it has not finished, so completion is not resumed
        // here.
        if(result==we.b_2.c()){
            return;
        }
        n_2.a_2 companion=n_2.r;
        result=n_2.a(result);
        completion.c(result);
    }

    public static final <T, R> Object runUninterceptedOrReturn(a0_2<? super T> scope, R receiver, p_2<? super R, ? super d_2<? super T>, ? extends Object> block) {
        Object result;

        try {
            p_2 blockShunck;
            blockShunck = (p_2) v_2.b(block, 2);

            result = blockShunck.U(receiver, scope);
        }
        catch (Throwable e){
            // A throw from the block is wrapped like a result so it still goes through scope.b0
            // below.
            result=new x_2(e, false, 2, null);
        }

        if(result==we.b_2.c()){
            return we.b_2.c();
        }

        Object resumed=scope.b0(result);
        // If b0 answers y1_2.b, the caller gets the same marker as for a suspended block.
        if(resumed==y1_2.b){
            return we.b_2.c();
        }

        if(!(resumed instanceof x_2)){
            return y1_2.h(resumed);
        }

        Throwable exception=((x_2)resumed).a;
        d_2<? super T> continuation=scope.u;

        // Rethrown unchecked. When n0_2.d() holds and the continuation is an e_2, the exception
        // first goes through c0_2.a with it.
        throw sneakyThrow(n0_2.d() && (continuation instanceof e_2) ? c0_2.a(exception, (e_2)continuation) : exception);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

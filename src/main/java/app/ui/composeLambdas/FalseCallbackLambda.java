package app.ui.composeLambdas;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports false to onResult. It keeps nothing but the callback, so create
 * builds a fresh copy with the same callback and ignores its first argument.
 */
public final class FalseCallbackLambda extends c1.g implements Function2 {
    public final androidx.room.h_2 onResult;

    public FalseCallbackLambda(androidx.room.h_2 onResult, Continuation continuation) {
        super(2, continuation);
        this.onResult = onResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FalseCallbackLambda(this.onResult, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance is made for each call and its body runs right here, so onResult is called
        // before invoke returns. The result of invokeSuspend is dropped and V0.q.a is always
        // returned.
        FalseCallbackLambda lambda = (FalseCallbackLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        V0.q unit = V0.q.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b1.a_2 coroutineSuspended = b1.a_2.COROUTINE_SUSPENDED;
        B.a_2.M(obj);
        // Every run passes Boolean.FALSE. No path in this class ever reports true.
        this.onResult.invoke(Boolean.FALSE);
        return V0.q.a;
    }
}

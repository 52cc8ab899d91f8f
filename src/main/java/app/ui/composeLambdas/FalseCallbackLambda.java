package app.ui.composeLambdas;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that reports false to onResult. It keeps nothing but the callback, so create
 * builds a fresh copy with the same callback and ignores its first argument.
 */
public final class FalseCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onResult;

    public FalseCallbackLambda(Function1 onResult, Continuation continuation) {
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
        // before invoke returns. The result of invokeSuspend is dropped and Unit.INSTANCE is always
        // returned.
        FalseCallbackLambda lambda = (FalseCallbackLambda) create(coroutineScope, (Continuation) continuation);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Every run passes Boolean.FALSE. No path in this class ever reports true.
        this.onResult.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

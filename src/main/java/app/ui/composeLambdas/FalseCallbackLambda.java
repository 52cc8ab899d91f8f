package app.ui.composeLambdas;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that reports false to onResult. It keeps nothing but the callback, so create
 * builds a fresh copy with the same callback and ignores its first argument.
 */
public final class FalseCallbackLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onResult;

    public FalseCallbackLambda(kotlin.jvm.functions.Function1 onResult, Continuation continuation) {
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
        // before invoke returns. The result of invokeSuspend is dropped and kotlin.Unit.INSTANCE is always
        // returned.
        FalseCallbackLambda lambda = (FalseCallbackLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Every run passes Boolean.FALSE. No path in this class ever reports true.
        this.onResult.invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}

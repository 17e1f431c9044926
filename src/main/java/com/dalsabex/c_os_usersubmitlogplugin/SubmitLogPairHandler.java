/*
 * Turns a Kotlin callback that reports an error code and a flag into a Flutter method-channel
 * reply. Each invoke unboxes the flag, then launches a coroutine in GlobalScope that passes the
 * held result, the code and the flag to ReplyErrorKt.replyError. It returns Unit at once, without
 * waiting for the reply.
 */
package com.dalsabex.c_os_usersubmitlogplugin;

import io.flutter.plugin.common.MethodChannel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class SubmitLogPairHandler implements Function2<String, Boolean, Unit> {
    public final MethodChannel.Result result;

    public SubmitLogPairHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(String errorCode, Boolean isEmpty) {
        // Unboxing throws NullPointerException if the flag is null.
        final boolean booleanValue = isEmpty.booleanValue();
        // The returned Job is dropped, so nothing here awaits or cancels the reply once it is
        // launched.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ReplyErrorKt.replyError(this.result, errorCode, booleanValue, continuation));
        return Unit.INSTANCE;
    }
}

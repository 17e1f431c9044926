/*
 * Turns a Kotlin one-string callback into a Flutter method-channel success reply: each invoke
 * launches a GlobalScope coroutine that hands the held result and the string to
 * ReplySuccessKt.replySuccess, then returns Unit without waiting for it.
 */
package com.dalsabex.c_os_usersubmitlogplugin;

import io.flutter.plugin.common.MethodChannel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public final class SubmitLogStringHandler implements Function1<String, Unit> {
    public final MethodChannel.Result result;

    public SubmitLogStringHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(final String str) {
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ReplySuccessKt.replySuccess(this.result, str, continuation));
        return Unit.INSTANCE;
    }
}

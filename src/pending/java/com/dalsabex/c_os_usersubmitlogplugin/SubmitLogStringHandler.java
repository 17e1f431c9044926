package com.dalsabex.c_os_usersubmitlogplugin;

import app.coroutine.CoroutineLauncher;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-argument callback that forwards the string to a coroutine owning the Flutter result.
 */
public final class SubmitLogStringHandler implements Function1 {
    public final MethodChannel.Result result;

    public SubmitLogStringHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        final String str = (String) obj;
        // The launch does not wait, so result is answered after invoke has returned.
        CoroutineLauncher.launch(new COsUsersubmitlogpluginPlugin$onMethodCall$5$1$2$1(this.result, str, null));
        return Unit.INSTANCE;
    }
}

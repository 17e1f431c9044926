package com.dalsabex.c_os_usersubmitlogplugin;

import app.coroutine.CoroutineLauncher;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument callback that hands a string and a flag to a coroutine answering the Flutter
 * result.
 */
public final class SubmitLogPairHandler implements Function2 {
    public final MethodChannel.Result result;

    public SubmitLogPairHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        // Unboxing throws NullPointerException if the flag is null, and a non-Boolean throws
        // ClassCastException.
        final boolean booleanValue = ((Boolean) obj2).booleanValue();
        CoroutineLauncher.launch(new COsUsersubmitlogpluginPlugin$onMethodCall$5$1$1$1(this.result, str, booleanValue, null));
        // Returns at once; the launched coroutine replies to result later.
        return Unit.INSTANCE;
    }
}

/*
 * Wraps one Function2 so it serves both as a fragment result listener and as an emitter source;
 * each entry point forwards the function with its own arguments to a static helper.
 */
package checkin.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import ezpm.rxsource.EmitterSource;
import ezpm.rxsource.SourceEmitter;

import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiServiceKt;

import kotlin.jvm.functions.Function2;

// Hands the same Function2 to either a fragment result or an emitter.

public final class FragmentResultCallback implements
        androidx.fragment.app.FragmentResultListener,
        EmitterSource
{
    public final Function2 function;

    public FragmentResultCallback(Function2 aFunction) {
        this.function = aFunction;
    }

    @Override
    public void onEvent(SourceEmitter emitter) {
        // The function and emitter go straight to emitOtap; no state is kept besides the function.
        BaseCloudApiServiceKt.emitOtap(this.function, emitter);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // The request key and result bundle are passed on unchanged along with the function.
        FragmentKt.a(function, requestKey, result);
    }
}

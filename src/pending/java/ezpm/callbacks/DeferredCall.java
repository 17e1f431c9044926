/*
 * Holds a target object and a long argument. When invoked with no arguments, it passes both to one
 * of six calls chosen by variant and returns that call's result. The target is cast by variant to
 * a Function1, an Http2Connection, a RealWebSocket, a Brush, a String or a SkeletonLoadingLayout.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.input.TextFieldStateKt;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import hik.common.os.deviceconfigwebview.view.SkeletonLoadingLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

/**
 * Deferred call over an argument captured at construction time.
 */
public final class DeferredCall implements Function0 {
	public final int variant;
	/**
	 * Cast in invoke to the type its variant expects, so a mismatch shows up as a
	 * ClassCastException only when the call runs.
	 */
	public final Object target;
	public final long argument;

	public DeferredCall(Object target, long argument, int variant) {
		this.variant = variant;
		this.target = target;
		this.argument = argument;
	}

	@Override
	public final Object invoke() {
		switch (this.variant) {
			case 0:
				// The argument order varies by call: here the long goes first and the target
				// second, as in variant 4.
				return DatePickerKt.p(this.argument, (Function1) this.target);
			case 1:
				return Http2Connection.i((Http2Connection) this.target, this.argument);
			case 2:
				return RealWebSocket.d((RealWebSocket) this.target, this.argument);
			case 3:
				return AndroidTextPaint.a((Brush) this.target, this.argument);
			case 4:
				long value = this.argument;
				return TextFieldStateKt.a(value, (String) this.target);
			// Any variant above 4 lands here.
			default:
				return SkeletonLoadingLayout.showAction((SkeletonLoadingLayout) this.target, this.argument);
		}
	}
}

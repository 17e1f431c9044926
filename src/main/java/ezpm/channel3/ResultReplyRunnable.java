/*
 * Runnable that delivers a stored value to a Flutter MethodChannel result when run, taking one of
 * two paths chosen by the mode fixed at construction.
 */
package ezpm.channel3;

import com.fluttercandies.photo_manager.util.ResultHandler;

import io.flutter.plugin.common.MethodChannel;

public final class ResultReplyRunnable implements Runnable {
	public ResultReplyRunnable(final MethodChannel.Result result, final Object value, final int mode) {
		this.mode = mode;
		this.result = result;
		this.value = value;
	}

	public final int mode;
	public final MethodChannel.Result result;
	public final Object value;

	@Override
	public void run() {
		MethodChannel.Result localResult;

		// Mode 0 hands the result and value to ResultHandler.a. Any other mode replies success
		// directly, and skips the reply if the result is null.
		switch (mode) {
			case 0:
				ResultHandler.a(result, value);
				break;

			default:
				localResult = result;
				if (localResult == null) return;
				localResult.success(value);
		}
	}
}

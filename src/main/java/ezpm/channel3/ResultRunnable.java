/*
 * Runnable that answers a Flutter MethodChannel result according to an integer code fixed at
 * construction: a ResultHandler.b call, a boolean success, an empty map, or notImplemented.
 */
package ezpm.channel3;

import com.fluttercandies.photo_manager.util.ResultHandler;
import com.ryanheise.just_audio.AudioPlayer;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Random;

public final class ResultRunnable implements Runnable {
	public final int code;
	public final MethodChannel.Result result;

	public ResultRunnable(final int code, final MethodChannel.Result result1) {
		this.code = code;
		this.result = result1;
	}

	@Override
	public final void run() {
		final int code = this.code;
		final MethodChannel.Result result = this.result;
		// Codes 3, 4 and 5 all reply with a new empty HashMap, and codes outside 0 to 5 reply
		// notImplemented. Unlike ResultReplyRunnable, the result has no null check before use.
		switch (code) {
			case 0:
				ResultHandler.b(result);
				break;
			case 1:
				result.success(true);
				break;
			case 2:
				result.success(false);
				break;
			case 3: {
				Random random = AudioPlayer.F;
				result.success(new HashMap());
				break;
			}
			case 4: {
				Random random = AudioPlayer.F;
				result.success(new HashMap());
				break;
			}
			case 5: {
				Random random = AudioPlayer.F;
				result.success(new HashMap());
				break;
			}
			default:
				result.notImplemented();
				break;
		}
	}
}

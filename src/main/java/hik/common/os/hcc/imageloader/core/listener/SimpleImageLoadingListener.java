package hik.common.os.hcc.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * ImageLoadingListener with empty callbacks (as SimpleViewTargetCallback is for ViewTargetCallback):
 * the loaders use it when the caller passes no listener, and a subclass overrides only the
 * callbacks it needs.
 */
public class SimpleImageLoadingListener implements ImageLoadingListener {

	@Override
	public void onLoadingCancelled() {
		// Do Nothing
	}

	@Override
	public void onLoadingFailed(String imageUri, View view) {
		// Do Nothing
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap imageBitmap) {
		// Do Nothing
	}

	@Override
	public void onDecodingFailed(String imageUri, View view) {
		// Do Nothing
	}
}

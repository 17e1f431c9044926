/*
 * Implements every ViewTargetCallback method with an empty body, so a subclass overrides only the
 * callbacks it needs and the rest are ignored.
 */
package hik.common.os.hcc.imageloader.core.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * <功能描述> ViewTarget回调实现类,方便只需实现必要回调的实现
 *
 */

public class SimpleViewTargetCallback implements ViewTargetCallback {

	@Override
	public void onLoadingComplete(@NonNull Bitmap resource,
			@Nullable Transition<? super Bitmap> transition) {
		// Do Nothing
	}

	@Override
	public void onLoadingCancelled() {
		// Do Nothing
	}

	/**
	 * errorResource may be null, and this default ignores it either way.
	 */
	@Override
	public void onLoadingFailed(@Nullable Drawable errorResource) {
		// Do Nothing
	}


	@Override
	public void onDecodingFailed(String imageUri, View view) {
		// Do Nothing
	}

	

}

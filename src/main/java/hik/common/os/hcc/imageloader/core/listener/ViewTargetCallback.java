package hik.common.os.hcc.imageloader.core.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

/**
 * <功能描述> ViewTarget回调接口
 * 
 * @功能描述：资源加载完成后的结果回调
 * 
 */

public interface ViewTargetCallback {
	/**
	 * 资源加载完成后的结果回调
	 * 
	 * @param resource
	 * @param transition
	 */
	void onLoadingComplete(@NonNull Bitmap resource,
			@Nullable Transition<? super Bitmap> transition);

	/**
	 * 加载成功之前被取消，清除资源时调用，直接设置ImageView为空实现类
	 */
	void onLoadingCancelled();

	/**
	 * 图片加载失败，加载错误图片
	 * 
	 * @param errorDrawable
	 */
	void onLoadingFailed(@Nullable Drawable errorDrawable);

	
	/**
	 * 图片解码失败的回调
	 * 
	 * @param imageUri
	 *            图片地址路径
	 * @param view
	 *            视图
	 */
	void onDecodingFailed(String imageUri, View view);

	
}

package hik.common.os.hcc.imageloader.core.interfaces;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;

/**
 * <功能描述> 图片加载器策略接口
 *
 */

public interface IHccImageLoaderStrategy {

    /**
     * 清除磁盘缓存
     *
     * @param ct 上下文
     */
    void clearDiskCache(@NonNull Context ct);

    /**
     * 清除内存缓存
     *
     * @param ct 上下文
     */
    void clearMemoryCache(@NonNull Context ct);

    /**
     * 保存图片
     *
     * @param ct       上下文
     * @param imgUrl   图片地址
     * @param fileDir  文件地址
     * @param width    宽
     * @param height   高
     * @param callback 回调
     */
    void saveImage(@NonNull Context ct, @NonNull String imgUrl, @NonNull String fileDir, int width, int height, @NonNull IResultCallback callback);

    /**
     * 加载图片
     *
     * @param imgUrl  图片地址
     * @param view    视图
     * @param options 加载参数
     * @param listener 加载状态监听
     */
    void loadImage(@NonNull Object imgUrl, @NonNull View view, @Nullable HccImageOptions options, @Nullable ImageLoadingListener listener);


}

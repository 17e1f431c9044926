/*
 * ImageCachePolicy whose file-count answer is stored in static fields of CameraSortComparator.
 * Those fields are read and updated under that class's lock, so every caller shares one count, one
 * timer and one cached result. DEFAULT is a shared instance.
 */
package app.image2;

import android.os.SystemClock;

import ezpm.diskcache.DiskCacheFactory;
import app.size.PxDimension;
import app.size.Size2;

public final class DefaultImageCachePolicy implements ImageCachePolicy {

    public static DiskCacheFactory cacheDir;

    public static final DefaultImageCachePolicy DEFAULT = new DefaultImageCachePolicy();

    @Override
    public boolean hasFewFiles() {
        boolean result;
        synchronized (CameraSortComparator.lock) {
            // 每调用 30 次或距上次统计超过 30 秒时，重新统计目录中的文件数量
            if (CameraSortComparator.callCount++ >= 30 || SystemClock.uptimeMillis() > CameraSortComparator.lastCheckTime + 30000) {
                CameraSortComparator.callCount = 0;
                CameraSortComparator.lastCheckTime = SystemClock.uptimeMillis();
                String[] files = CameraSortComparator.directory.list();
                // A null listing counts as zero files. For example, 799 entries give true and 800
                // give false.
                CameraSortComparator.belowLimit = (files == null ? new String[0] : files).length < 800;
            }
            result = CameraSortComparator.belowLimit;
        }
        return result;
    }

    @Override
    public boolean isLargeImage(Size2 size) {
        // 宽和高都大于 100 像素时返回 true，非像素尺寸按无限大处理
        int width = size.getWidth() instanceof PxDimension ? ((PxDimension) size.getWidth()).px : Integer.MAX_VALUE;
        int height = size.getHeight() instanceof PxDimension ? ((PxDimension) size.getHeight()).px : Integer.MAX_VALUE;
        if (width <= 100 || height <= 100) {
            return false;
        }
        return true;
    }
}

package hik.common.os.qualitystatics.util;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 功能描述：应用占用空间（缓存、数据、安装包）
 * <p>
 * setDataListener starts one size query on a worker thread and hands the three byte counts to the
 * listener: from StorageStatsManager on Android 8.0 and above, else from the sizes of the app's
 * cache and data folders and of its installed apk.
 */
public class AppSizeUtils {

    private static volatile AppSizeUtils sInstance;

    private OnBackListener mListener;

    public interface OnBackListener {
        void backData(long cacheSize, long dataSize, long apkSize);
    }

    private AppSizeUtils() {
    }

    public static AppSizeUtils getInstance() {
        if (sInstance == null) {
            synchronized (AppSizeUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppSizeUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps the listener and queries the sizes for it.
     */
    public void setDataListener(OnBackListener listener) {
        mListener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                querySize(Utils.getApp());
            }
        }, "AppSizeUtils").start();
    }

    private void querySize(Context context) {
        long cacheSize;
        long dataSize;
        long apkSize;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager statsManager =
                        (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = statsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, Process.myUid());
                cacheSize = stats.getCacheBytes();
                dataSize = stats.getDataBytes();
                apkSize = stats.getAppBytes();
            } else {
                cacheSize = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
                dataSize = folderSize(context.getFilesDir().getParentFile());
                apkSize = new File(context.getApplicationInfo().sourceDir).length();
            }
        } catch (Exception e) {
            L.e("AppSizeUtils", "query app size failed: " + e.getMessage());
            return;
        }
        OnBackListener listener = mListener;
        if (listener != null) {
            listener.backData(cacheSize, dataSize, apkSize);
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}

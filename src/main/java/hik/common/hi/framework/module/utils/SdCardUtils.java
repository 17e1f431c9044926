package hik.common.hi.framework.module.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths on the shared (external) storage.
 */
public class SdCardUtils {

    private SdCardUtils() {
    }

    /**
     * The root of the shared storage, or "" when it is not mounted.
     */
    public static String getSDCardBaseDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's private files folder on the shared storage, or its internal files folder when
     * the shared storage is not available.
     */
    public static String getSdCardPrivateDirPath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}

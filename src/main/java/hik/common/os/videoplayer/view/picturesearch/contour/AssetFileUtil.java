/*
 * Copies bundled app assets into a models folder under the app cache directory, keeping each
 * asset's relative path, and returns the written files. copyAssetToCache does the copying, and the
 * other two methods call it either for a group of named assets or for every entry listed in one
 * asset folder.
 */
package hik.common.os.videoplayer.view.picturesearch.contour;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class AssetFileUtil {
    private AssetFileUtil() {
    }

    /**
     * Returns only the main asset's file. The extra assets are copied beside it under the same
     * root but are not returned.
     */
    public static File copyAssetGroupToCache(Context context, String mainAsset, String... extraAssets) throws IOException {
        File copyAssetToCache = copyAssetToCache(context, mainAsset);
        for (String asset : extraAssets) {
            copyAssetToCache(context, asset);
        }
        return copyAssetToCache;
    }

    public static List<File> copyAssetDirectoryToCache(Context context, String dir) throws IOException {
        String[] list = context.getAssets().list(dir);
        if (list == null) {
            throw new IOException("Cannot list asset dir: " + dir);
        }
        List<File> files = new ArrayList<>();
        for (String name : list) {
            files.add(copyAssetToCache(context, dir + "/" + name));
        }
        return files;
    }

    /**
     * Any existing file at the target is overwritten. Both streams are closed by
     * try-with-resources even when a read or write fails.
     */
    public static File copyAssetToCache(Context context, String assetPath) throws IOException {
        File file = new File(context.getCacheDir(), "models");
        if (!file.exists() && !file.mkdirs()) {
            throw new IOException("Cannot create model cache dir");
        }
        File target = new File(file, assetPath);
        File parentFile = target.getParentFile();
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            throw new IOException("Cannot create asset parent dir");
        }
        try (InputStream open = context.getAssets().open(assetPath);
             FileOutputStream fileOutputStream = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            while (true) {
                int read = open.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        }
        return target;
    }
}

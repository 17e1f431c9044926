/*
 * Resolves where the GIF native library file lives in the app's private storage, and keeps a
 * HashSet of pending loads. log formats its message with Locale.US and passes it to the
 * single-string overload, whose body is empty.
 */
package app.gif;

import android.content.Context;

import ezpm.hub.ActionHelper;
import ezpm.launcher.ActivityLauncher;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

public final class GifLibraryManager {
    public final HashSet pendingLoads;
    public final ActivityLauncher libraryLoader;
    public final ActionHelper logger;

    public GifLibraryManager() {
        ActivityLauncher launcher = new ActivityLauncher(18);
        ActionHelper helper = new ActionHelper(17);
        this.pendingLoads = new HashSet();
        this.libraryLoader = launcher;
        this.logger = helper;
    }

    public final File libraryFile(Context context) {
        this.libraryLoader.getClass();
        // mapLibraryName adds the platform prefix and suffix; on Android "pl_droidsonroids_gif"
        // becomes libpl_droidsonroids_gif.so. getDir creates the private "lib" directory if it is
        // missing.
        String libName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", 0), libName);
    }

    /**
     * Locale.US keeps number formatting stable whatever the device locale is.
     */
    public void log(String format, Object... args) {
        log(String.format(Locale.US, format, args));
    }

    public void log(String message) {
    }
}

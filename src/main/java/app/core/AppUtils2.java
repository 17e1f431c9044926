package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Application-wide shortcuts: the application context, resources by id, screen sizes and units,
 * the top activity and free storage. The application is the one Utils keeps.
 */
public final class AppUtils2 {

    private AppUtils2() {
    }

    public static Application getApp() {
        return Utils.getApp();
    }

    public static Application application() {
        return getApp();
    }

    public static Application getApplication() {
        return getApp();
    }

    public static Application getAppInstance() {
        return getApp();
    }

    public static Context getAppContext() {
        return getApp();
    }

    public static Context appContext() {
        return getApp();
    }

    public static Context getContext() {
        return getApp();
    }

    public static String getString(int resId) {
        return getApp().getString(resId);
    }

    public static String string(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getApp(), resId);
    }

    public static int color(int resId) {
        return getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getApp(), resId);
    }

    public static Drawable drawable(int resId) {
        return getDrawable(resId);
    }

    public static Bitmap getBitmap(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    /**
     * Writes the bitmap to the file in the given format; true when it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        return ImageUtils.save(bitmap, file, format);
    }

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int sp(float sp) {
        return SizeUtils.sp2px(sp);
    }

    /**
     * The full width of the screen in pixels, system bars included.
     */
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * The full height of the screen in pixels, system bars included.
     */
    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    /**
     * The width of the area the app draws in, in pixels.
     */
    public static int getDisplayWidth() {
        return getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    public static boolean isTablet() {
        return DeviceUtils.isTablet();
    }

    /**
     * True on screens of the large or xlarge size class.
     */
    public static boolean isLargeScreen() {
        int size = getApp().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The orientation of the application's configuration, used where no activity is at hand.
     */
    public static boolean isLandscapeDefault() {
        return getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitDefault() {
        return getApp().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Makes sure the application that these shortcuts read is the given activity's own. Written
     * from its one call site (HPCWebViewActivity.onCreate, before its page's bridges read the
     * application through this class); Utils keeps the first application it is given.
     */
    public static void initActivity(Activity activity) {
        Utils.init(activity.getApplication());
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static <T> Set<T> asSet(T[] items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static boolean isSdCardEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Bytes available on the external storage.
     */
    public static long getSdCardAvailableSize() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    /**
     * Bytes available where the app keeps its files (recordings, captures): the app's external
     * files directory, or its internal one when no external storage is mounted.
     */
    public static long getFreeDiskSpace() {
        File dir = isSdCardEnabled() ? getApp().getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = getApp().getFilesDir();
        }
        return new StatFs(dir.getPath()).getAvailableBytes();
    }
}

/*
 * Has two separate uses that share one set of untyped fields. In the first use the pager
 * constructor makes it a ScrollListener: each animation frame moves a target view, and in some
 * cases a second view as well, horizontally by the animated value, and the pager requests layout
 * when the animation ends. In the second use the Context constructor sets mode 3 and the fields
 * then hold package and Play services data. getToken lazily fills in the version code through
 * loadVersionInfo, and checkPlayServices caches a state flag. getSenderId is static and uses no
 * fields.
 */
package app.wrappers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.firebase.FirebaseOptions;

import hik.business.os.convergence.component.widget.OSCVGScrollViewPager;

import java.util.List;

public final class ScrollTargetAnimator implements ScrollListener {

    public final int mode;

    public ScrollTargetAnimator(OSCVGScrollViewPager pager, View targetView, int from, View anotherView, int anotherViewOriginalLeft, int mode) {
        this.mode = mode;
        this.payload = pager;
        this.target = targetView;
        this.offset = from;
        this.cachedToken = anotherView;
        this.playServicesState = anotherViewOriginalLeft;
    }

    /**
     * In the scroll use: target is the moving view, cachedToken is the other view and payload is
     * the pager. In the package use: target is the Context, cachedToken is the version code string
     * and payload is the version name.
     */
    public Object target, cachedToken, payload;
    /**
     * In the scroll use, playServicesState holds the other view's starting left edge and offset
     * holds the target's starting left edge. In the package use, playServicesState is 0 until a
     * Play services check passes.
     */
    public int playServicesState = 0, offset;

    @Override
    public void onScrollUpdate(int index, int animatedValue) {
        switch (mode) {
            case 0:
                ((View) this.target).layout(offset + animatedValue, ((View) this.target).getTop(), offset + animatedValue + ((View) this.target).getWidth(), ((View) this.target).getBottom());
                // When index is greater than 1, the second view moves at the animated value
                // divided by scrollRatio. With a starting left of 0, a value of 40 and a ratio of
                // 2, its left becomes 20. The int cast truncates toward zero.
                if (index > 1) {
                    ((View) this.cachedToken).layout(playServicesState + (int) (animatedValue / ((OSCVGScrollViewPager) payload).scrollRatio), ((View) this.cachedToken).getTop(), playServicesState + (int) (animatedValue / ((OSCVGScrollViewPager) payload).scrollRatio) + ((View) this.cachedToken).getWidth(), ((View) this.cachedToken).getBottom());
                }
                break;
            case 1:
                ((View) this.target).layout(offset + animatedValue, ((View) this.target).getTop(), offset + animatedValue + ((View) this.target).getWidth(), ((View) this.target).getBottom());
                if (index > 1) {
                    ((View) this.cachedToken).layout(playServicesState + (int) (animatedValue / ((OSCVGScrollViewPager) payload).scrollRatio), ((View) this.cachedToken).getTop(), playServicesState + (int) (animatedValue / ((OSCVGScrollViewPager) payload).scrollRatio) + ((View) this.cachedToken).getWidth(), ((View) this.cachedToken).getBottom());
                }
                break;
            default:
                ((View) this.target).layout(offset - (int) (((OSCVGScrollViewPager) payload).scrollRatio * animatedValue), ((View) this.target).getTop(), offset - (int) (((OSCVGScrollViewPager) payload).scrollRatio * animatedValue) + ((View) this.target).getWidth(), ((View) this.target).getBottom());
                ((View) this.cachedToken).layout(playServicesState - animatedValue, ((View) this.cachedToken).getTop(), playServicesState - animatedValue + ((View) this.cachedToken).getWidth(), ((View) this.cachedToken).getBottom());
                break;
        }
    }

    @Override
    public void onAnimationEnd() {
        // Every mode ends the same way, with a layout request that lets the pager reposition its
        // children.
        switch (mode) {
            case 0:
                ((OSCVGScrollViewPager) payload).requestLayout();
                break;
            case 1:
                ((OSCVGScrollViewPager) payload).requestLayout();
                break;
            default:
                ((OSCVGScrollViewPager) payload).requestLayout();
                break;
        }
    }

    // Package metadata mode: only the version and Play services helpers are used
    public ScrollTargetAnimator(Context context) {
        // Mode 3 matches neither case 0 nor case 1, so the scroll callbacks take their default
        // branch.
        mode = 3;
        this.target = context;
    }

    /**
     * Returns the GCM sender id if one is set. Otherwise it returns the application id unchanged,
     * unless that id starts with "1:". In that case it returns the second colon-separated part, so
     * "1:1234:android:abc" gives "1234", and it returns null when that part is empty.
     */
    public static String getSenderId(com.google.firebase.FirebaseApp firebaseApp) {
        FirebaseOptions options = firebaseApp.getOptions();
        String senderId = options.getGcmSenderId();
        if (senderId != null) {
            return senderId;
        }
        firebaseApp.getOptions();
        String appId = options.getApplicationId();
        if (!appId.startsWith("1:")) {
            return appId;
        }
        String[] split = appId.split(":");
        if (split.length < 2) {
            return null;
        }
        String s = split[1];
        if (s.isEmpty()) {
            return null;
        }
        return s;
    }

    /**
     * Synchronized, so concurrent callers trigger only one load. The result is null if the package
     * lookup failed.
     */
    public synchronized String getToken() {
        if (((String) (cachedToken)) == null) {
            loadVersionInfo();
        }
        return (String) cachedToken;
    }

    public boolean checkPlayServices() {
        synchronized (this) {
            // Once a check has passed, the state stays non-zero, so later calls return true
            // without asking PackageManager again. A denied permission leaves the state at 0, so
            // the next call checks again.
            if (playServicesState != 0) {
                return true;
            }

            PackageManager packageManager = ((Context) target).getPackageManager();
            // This checks that the Play services package holds the c2dm SEND permission.
            if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                    == PackageManager.PERMISSION_DENIED) {
                return false;
            }

            Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
            intent.setPackage("com.google.android.gms");
            List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
            if (receivers != null && receivers.size() > 0) {
                playServicesState = 2;
            } else {
                playServicesState = 2;
            }
        }

        return true;
    }

    public synchronized void loadVersionInfo() {
        PackageInfo packageInfo;
        String packageName = ((Context) target).getPackageName();
        try {
            packageInfo = ((Context) target).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            packageInfo = null;
        }
        if (packageInfo != null) {
            // The version code is stored as a decimal string, so 42 is cached as "42".
            cachedToken = Integer.toString(packageInfo.versionCode);
            payload = packageInfo.versionName;
        }
    }
}

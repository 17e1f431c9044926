/*
 * Asks the user for runtime permissions through a transparent helper activity and reports the
 * outcome to a callback. The constructor expands each requested name through PermissionConstants,
 * keeps only permissions the app's manifest requests, and stores itself in the static instance
 * field, through which the activity reaches it. checkPermissions sorts the kept permissions into
 * granted and ungranted; with none ungranted it reports at once, otherwise
 * requestPermissionsInActivity starts PermissionActivity. The activity either hands a rationale
 * request to the listener or opens the system dialog, and on the dialog's result re-classifies
 * every ungranted permission and calls notifyResult before finishing.
 */
package hik.business.os.convergence.component.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.ActivityCallback;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class PermissionUtils {
    /**
     * Marked for API 23 because it calls Activity.requestPermissions and
     * shouldShowRequestPermissionRationale, which exist only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity implements ActivityCallback {
        public static final int REQUEST_CODE;

        static {
            REQUEST_CODE = 0;
        }

        @Override
        public final void onCreate(@Nullable Bundle savedInstanceState) {
            Window window = getWindow();
            // The window takes no touches itself and asks to be told of touches outside it; any
            // touch that still reaches the activity finishes it through dispatchTouchEvent.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // With no PermissionUtils constructed there is nothing to request; super.onCreate is
            // still called first because the platform requires it before the activity may finish.
            if (PermissionUtils.instance == null) {
                super.onCreate(savedInstanceState);
                Logger2.e("PermissionUtils", "request permissions failed");
                finish();
                return;
            }
            super.onCreate(savedInstanceState);
            boolean needRequest = true;
            // With a rationale listener set, the first ungranted permission that needs a rationale
            // classifies the current state, passes a PermissionRequest wrapping the instance to
            // the listener and skips the system dialog.
            if (PermissionUtils.instance.requestListener != null) {
                for (String permission : PermissionUtils.instance.ungrantedPermissions) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        PermissionUtils.instance.classifyPermissions(this);
                        needRequest = false;
                        PermissionUtils.instance.requestListener.onShowRationale(
                                new PermissionRequest(PermissionUtils.instance));
                        break;
                    }
                }
                // Cleared whether or not a rationale was shown, so a later launch for the same
                // instance goes straight to the system dialog.
                PermissionUtils.instance.requestListener = null;
            }
            if (needRequest) {
                if (PermissionUtils.instance.ungrantedPermissions != null) {
                    int size = PermissionUtils.instance.ungrantedPermissions.size();
                    if (size > 0) {
                        // Request code 1 is not checked in onRequestPermissionsResult, which
                        // ignores the code and result arrays and re-reads each permission's state
                        // instead.
                        requestPermissions(
                                PermissionUtils.instance.ungrantedPermissions.toArray(new String[size]), 1);
                    } else {
                        // Nothing left to ask, so the helper activity closes without calling
                        // notifyResult.
                        finish();
                    }
                }
            } else {
                finish();
            }
        }

        @Override
        public final void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
            // classifyPermissions appends to deniedPermissions and permanentlyDeniedPermissions,
            // which requestPermissionsInActivity created before starting this activity.
            PermissionUtils.instance.classifyPermissions(this);
            PermissionUtils.instance.notifyResult();
            finish();
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent ev) {
            // Consumes every touch event and ends the activity, so the transparent window never
            // blocks the screen beneath it.
            finish();
            return true;
        }
    }

    /**
     * Permissions listed in the app's manifest, read once when the class loads; empty when the
     * package lookup fails, which makes every constructor keep nothing.
     */
    public static final List<String> manifestPermissions;

    static {
        // Runs on first use of the class and requires App.sInstance to be set.
        String packageName = App.sInstance.getPackageName();
        List<String> permissionList;
        PackageManager pm = App.sInstance.getPackageManager();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo == null) {
                permissionList = Collections.emptyList();
            } else {
                // Arrays.asList gives a fixed-size list backed by the array; it is only read
                // through contains.
                permissionList = Arrays.asList(packageInfo.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissionList = Collections.emptyList();
        }
        manifestPermissions = permissionList;
    }

    // 请求结果回调
    public PermissionResultCallback resultCallback;
    // 保存所有申请的权限
    public final LinkedHashSet<String> declaredPermissions;
    // 所有没有权限的权限
    public ArrayList<String> ungrantedPermissions;
    // 已申请到的权限
    public ArrayList<String> grantedPermissions;
    // 被拒绝的权限
    public ArrayList<String> deniedPermissions;
    // 被永久拒绝的权限
    public ArrayList<String> permanentlyDeniedPermissions;
    // 是否需要权限说明
    public PermissionRequestListener requestListener;
    /**
     * Last constructed PermissionUtils; the helper activity and its callbacks all act on this one
     * object, so constructing another before a request ends redirects the activity to the new one.
     */
    public static PermissionUtils instance;

    /**
     * notifyResult calls at most one of these and then drops the callback, so each callback hears
     * at most once.
     */
    public interface PermissionResultCallback {
        void onAllGranted();

        void onDenied(ArrayList<String> permanentlyDeniedPermissions, ArrayList<String> deniedPermissions);
    }

    public interface PermissionRequestListener {
        void onShowRationale(PermissionRequest request);
    }

    /**
     * Returns true for no arguments; once one check fails, && skips checkSelfPermission for the
     * rest.
     */
    public static boolean hasPermissions(String... permissions) {
        boolean allGranted = true;
        for (String granted : permissions) {
            allGranted = allGranted && (ContextCompat.checkSelfPermission(App.sInstance, granted) == PackageManager.PERMISSION_GRANTED);
        }
        return allGranted;
    }

    /**
     * Opens this app's system details screen; FLAG_ACTIVITY_NEW_TASK is needed because the start
     * comes from the application context, not an activity.
     */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + App.sInstance.getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.sInstance.startActivity(intent);
    }

    // 查询相关权限
    public PermissionUtils(String... permissions) {
        // LinkedHashSet drops duplicates while keeping first-seen order, e.g. two groups that
        // expand to the same permission add it once; names not in the manifest are dropped
        // silently.
        declaredPermissions = new LinkedHashSet<>();
        for (String individualPermission : permissions) {
            String[] arr = PermissionConstants.getPermissions(individualPermission);
            for (String permission : arr) {
                if (manifestPermissions.contains(permission)) {
                    declaredPermissions.add(permission);
                }
            }
        }
        // Registering here is what lets PermissionActivity find this object.
        PermissionUtils.instance = this;
    }

    public static String[] getLocationPermissions() {
        return PermissionConstants.getPermissions("android.permission-group.LOCATION");
    }

    /**
     * An empty declaredPermissions set gives true.
     */
    public boolean isAllGranted() {
        boolean granted = true;
        for (String permission : declaredPermissions) {
            granted = granted && (ContextCompat.checkSelfPermission(App.sInstance, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }

    /**
     * Re-checks each ungranted permission after the dialog; granted ones are appended to the list
     * checkPermissions filled, and denied ones with no rationale to show are also counted as
     * permanently denied.
     */
    public void classifyPermissions(Activity activity) {
        for (String permission : ungrantedPermissions) {
            if (ContextCompat.checkSelfPermission(App.sInstance, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    permanentlyDeniedPermissions.add(permission);
                }
            }
        }
    }

    // 分类权限 只创建一个activity去请求权限
    public void checkPermissions() {
        // Both lists are rebuilt on each call, so stale results from an earlier check are not
        // carried over.
        grantedPermissions = new ArrayList<>();
        ungrantedPermissions = new ArrayList<>();
        for (String permission : declaredPermissions) {
            if (ContextCompat.checkSelfPermission(App.sInstance, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                ungrantedPermissions.add(permission);
            }
        }
        if (ungrantedPermissions.isEmpty()) {
            notifyResult();
        } else {
            requestPermissionsInActivity();
        }
    }

    /**
     * Example: declared {A, B}, A granted at check time and B granted in the dialog, gives
     * grantedPermissions [A, B], size 2 equal to declared, so onAllGranted runs; if B is refused,
     * deniedPermissions is [B] and onDenied runs.
     */
    public void notifyResult() {
        if (resultCallback != null) {
            if (ungrantedPermissions.size() == 0
                    || declaredPermissions.size() == grantedPermissions.size()) {
                resultCallback.onAllGranted();
            } else {
                if (!deniedPermissions.isEmpty()) {
                    resultCallback.onDenied(permanentlyDeniedPermissions, deniedPermissions);
                }
            }
            // Cleared after use so a repeated notifyResult cannot report the same request twice.
            resultCallback = null;
        }
        requestListener = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestPermissionsInActivity() {
        // Fresh lists must exist before the activity runs, because both of its paths call
        // classifyPermissions, which appends to them.
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        Intent intent = new Intent(App.sInstance, PermissionUtils.PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.sInstance.startActivity(intent);
    }
}

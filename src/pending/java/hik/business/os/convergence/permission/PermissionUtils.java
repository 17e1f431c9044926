/*
 * Requests Android runtime permissions. The constructor expands each name through
 * PermissionConstants, keeps only the permissions declared in the manifest, and stores itself in
 * the static instance. request splits them into already granted and still needed. If none are
 * needed it reports at once; otherwise it launches the transparent PermissionActivity. That
 * activity reads the static instance, may ask the RationaleListener first, calls
 * requestPermissions, and on the result sorts the permissions into denied and forever denied
 * before onRequestFinished runs the callbacks once and clears them. Because the state is held
 * through one static field, the most recently built instance is the one served.
 */
package hik.business.os.convergence.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {
    /**
     * Read once when the class loads, so App's context must already be available by then.
     */
    private static final List<String> manifestPermissions = getManifestPermissions();
    private RationaleListener rationaleListener;
    private SimpleCallback simpleCallback;
    private PermissionCallback fullCallback;
    /**
     * LinkedHashSet keeps the request order and drops permissions that several groups share.
     */
    private Set<String> filteredPermissions = new LinkedHashSet<>();
    private List<String> grantedList;
    private List<String> requestList;
    private List<String> deniedList;
    private List<String> foreverDeniedList;
    private PreRequestListener preRequestListener;

    /**
     * Read by PermissionActivity, and replaced by every constructor call.
     */
    private static PermissionUtils instance;

    public static List<String> getManifestPermissions() {
        return getManifestPermissions(App.getContext().getPackageName());
    }

    /**
     * Returns an empty list if the package is not found, so the constructor then keeps nothing.
     */
    public static List<String> getManifestPermissions(String packageName) {
        PackageManager pm = App.getContext().getPackageManager();
        try {
            String[] requested = pm
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissions;
            // A package that requests no permissions reports null here
            if (requested == null) {
                return Collections.emptyList();
            }
            return Arrays.asList(requested);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    private static boolean isGranted(final String permission) {
        // Below API 23 permissions are granted at install time, so they count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PackageManager.PERMISSION_GRANTED
                == ContextCompat.checkSelfPermission(App.getContext(), permission);
    }

    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + App.getContext().getPackageName()));
        // NEW_TASK is needed because the settings screen is started from the application context,
        // not from an activity.
        App.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface PermissionCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface PreRequestListener {
        void onPreRequest(Activity activity);
    }

    /**
     * 请求权限回调，判断是否需要有运行原因
     */
    public interface RationaleListener {
        void rationale(RationaleResultCallback callback);

        /**
         * 权限是否被允许回调接口
         */
        interface RationaleResultCallback {
            /**
             * @param isAllow true为继续请求，false为放弃请求
             */
            void onRationaleResult(boolean isAllow);
        }
    }

    public static PermissionUtils newInstance(final String... permissions) {
        return new PermissionUtils(permissions);
    }

    private PermissionUtils(final String... permissions) {
        for (String permission : permissions) {
            for (String groupPermission : PermissionConstants.getPermissions(permission)) {
                // For example, if a group expands to two permissions and the manifest declares
                // only one, only that one is kept.
                if (manifestPermissions.contains(groupPermission)) {
                    filteredPermissions.add(groupPermission);
                }
            }
        }
        instance = this;
    }

    public PermissionUtils setRationaleListener(final RationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils setFullCallback(final PermissionCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public void request() {
        grantedList = new ArrayList<>();
        requestList = new ArrayList<>();
        // Below API 23 every permission counts as granted. deniedList stays unset, but
        // onRequestFinished never reads it because requestList is empty.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            grantedList.addAll(filteredPermissions);
            onRequestFinished();
            return;
        }

        for (String permission : filteredPermissions) {
            if (isGranted(permission)) {
                grantedList.add(permission);
            } else {
                requestList.add(permission);
            }
        }

        // When all are already granted, no activity is launched.
        if (requestList.isEmpty()) {
            onRequestFinished();
        } else {
            startPermissionActivity();
        }
    }

    /**
     * Checks live state only, without touching the lists that request builds.
     */
    public boolean hasAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : filteredPermissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startPermissionActivity() {
        // Fresh lists each time, including the relaunch after the user accepts a rationale.
        deniedList = new ArrayList<>();
        foreverDeniedList = new ArrayList<>();
        PermissionActivity.start(App.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean handleRationale(final Activity activity) {
        // Returns true when a rationale was shown; the caller then finishes, and accepting the
        // rationale starts a new PermissionActivity. The listener is cleared, so that second pass
        // goes straight to the system dialog.
        if (rationaleListener != null) {
            for (final String permission : requestList) {
                boolean rationale = activity.shouldShowRequestPermissionRationale(permission);
                if (rationale) {
                    // Sorts the permissions first, so a refusal can report the current denied
                    // list.
                    collectDeniedPermissions(activity);
                    rationaleListener.rationale(new RationaleListener.RationaleResultCallback() {
                        @Override
                        public void onRationaleResult(boolean isAllow) {
                            if (isAllow) {
                                startPermissionActivity();
                            } else {
                                // No system dialog was shown, so nothing here is known to be denied forever.
                                foreverDeniedList.clear();
                                onRequestFinished();
                            }
                        }
                    });
                    rationaleListener = null;
                    return true;
                }
            }
            // Cleared even when no rationale was needed, so it is asked at most once per request.
            rationaleListener = null;
        }
        return false;
    }

    private void collectDeniedPermissions(final Activity activity) {
        // Permissions granted in the dialog are added to grantedList; a denied permission with no
        // rationale to show counts as denied forever.
        for (String permission : requestList) {
            if (isGranted(permission)) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
                boolean shouldShowRequest = activity.shouldShowRequestPermissionRationale(permission);
                if (!shouldShowRequest) {
                    foreverDeniedList.add(permission);
                }
            }
        }
    }

    private void onRequestFinished() {
        if (simpleCallback != null) {
            // Example: 3 filtered, 1 granted already and 2 requested, both now allowed, gives 3
            // granted, which equals 3, so onGranted runs. If one is refused, deniedList is not
            // empty, so onDenied runs.
            if (requestList.size() == 0 || filteredPermissions.size() == grantedList.size()){
                simpleCallback.onGranted();
            }else if (!deniedList.isEmpty()) {
                simpleCallback.onDenied();
            }
            simpleCallback = null;
        }
        if (fullCallback != null) {
            if (requestList.size() == 0 || filteredPermissions.size() == grantedList.size()){
                fullCallback.onGranted(grantedList);
            } else if (!deniedList.isEmpty()) {
                fullCallback.onDenied(foreverDeniedList, deniedList);
            }
            fullCallback = null;
        }
        // Clears the listeners; the lists stay until the next request.
        rationaleListener = null;
        preRequestListener = null;
    }

    private void onRequestResult(final Activity activity) {
        collectDeniedPermissions(activity);
        onRequestFinished();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static class PermissionActivity extends Activity {

        public static void start(final Context context) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // Touches pass through to the windows behind, so this screen only hosts the permission
            // dialog.
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            // With no instance there is no request to serve, so the activity logs and closes.
            if (instance == null) {
                super.onCreate(savedInstanceState);
                LogUtils.e("PermissionUtils", "request permissions failed");
                finish();
                return;
            }

            if (instance.preRequestListener != null) {
                // Runs before super.onCreate, so the listener can change the activity before the
                // base setup.
                instance.preRequestListener.onPreRequest(this);
            }
            super.onCreate(savedInstanceState);

            if (instance.handleRationale(this)) {
                finish();
            } else {
                if (instance.requestList == null) {
                    return;
                }
                int size = instance.requestList.size();
                if (size <= 0) {
                    finish();
                    return;
                }
                // The request code is not checked in the result handler.
                requestPermissions(instance.requestList.toArray(new String[size]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The result arrays are ignored; the outcome is read again through isGranted and the
            // rationale check.
            instance.onRequestResult(this);
            finish();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch that reaches this activity closes it and consumes the event.
            finish();
            return true;
        }
    }
}

/*
 * Checks and requests Android runtime permissions for the app. create narrows the requested names
 * to permissions the manifest declares and stores the checker in a static field. checkPermissions
 * splits them into granted and pending, and it launches PermissionActivity when any are pending.
 * sortPermissions then files each pending permission as granted, denied or permanently denied, and
 * notifyResult reports to the callback once. The lists are mutable state shared between these
 * calls, so the calls must run in that order. Static helpers check permissions and open the app's
 * system settings page.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class PermissionChecker {
    /**
     * Permission names the app's manifest requests, read once when the class loads and fixed for
     * the process; the list is empty when the package lookup fails.
     */
    public static final List declaredPermissions;
    /**
     * Most recently created checker; each create call replaces it.
     */
    public static PermissionChecker instance;
    public LinkedHashSet permissions;
    public PermissionCallback2 callback;
    public PermissionResultListener listener;
    /**
     * Filled by checkPermissions and appended to by sortPermissions, so after sorting it can hold
     * every permission in the set.
     */
    public ArrayList grantedPermissions;
    public ArrayList pendingPermissions;
    /**
     * Created fresh by startPermissionActivity and null until then, which notifyResult tolerates
     * only when nothing is pending.
     */
    public ArrayList deniedPermissions;
    public ArrayList permanentlyDeniedPermissions;

    static {
        List permissions;
        String packageName = App.sInstance.getPackageName();
        PackageManager manager = App.sInstance.getPackageManager();
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in.
            PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            if (packageInfo == null) {
                permissions = Collections.emptyList();
            } else {
                permissions = Arrays.asList(packageInfo.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            permissions = Collections.emptyList();
        }
        declaredPermissions = permissions;
    }

    /**
     * Stops at the first permission not granted; with no arguments it returns true.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(App.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + App.sInstance.getPackageName()));
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.sInstance.startActivity(intent);
    }

    // Expands each requested permission and keeps only those declared in the manifest.
    public static PermissionChecker create(String... permissions) {
        // The LinkedHashSet drops repeats and keeps first-seen order. For example, asking for X
        // twice, where X expands to A and B and only A is declared, leaves {A}.
        PermissionChecker instance = new PermissionChecker();
        instance.permissions = new LinkedHashSet<>();
        for (String permission : permissions) {
            for (String realPermission : PermissionGroups.getPermissions(permission)) {
                if (declaredPermissions.contains(realPermission)) {
                    instance.permissions.add(realPermission);
                }
            }
        }
        // Stored before return, so the static field points at the checker the caller goes on to
        // configure.
        PermissionChecker.instance = instance;
        return instance;
    }

    /**
     * Returns true for an empty set, such as when none of the requested permissions are declared.
     */
    public boolean isAllGranted() {
        for (String permission : (LinkedHashSet<String>) permissions) {
            if (ContextCompat.checkSelfPermission(App.sInstance, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Needs pendingPermissions and all three result lists to be non-null, so it must follow
     * checkPermissions and startPermissionActivity. A denied permission for which the activity
     * would show no rationale also counts as permanently denied. Granted ones are appended to the
     * list checkPermissions began.
     */
    public void sortPermissions(PermissionUtils.PermissionActivity activity) {
        for (String permission : (ArrayList<String>) pendingPermissions) {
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

    /**
     * Rebuilds the granted and pending lists on each call. For example, a set {A, B} with only A
     * granted gives granted [A] and pending [B], and the permission activity starts; with both
     * granted it reports at once.
     */
    public void checkPermissions() {
        grantedPermissions = new ArrayList<>();
        pendingPermissions = new ArrayList<>();
        for (String permission : (LinkedHashSet<String>) permissions) {
            if (ContextCompat.checkSelfPermission(App.sInstance, permission) == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            } else {
                pendingPermissions.add(permission);
            }
        }
        if (pendingPermissions.isEmpty()) {
            notifyResult();
        } else {
            startPermissionActivity();
        }
    }

    /**
     * Reports at most once per callback, because the callback is cleared after use. Granted means
     * nothing was pending or the granted list covers the whole set: for {A, B} with granted [A],
     * sorting adds B and 2 equals 2. An empty pending list is tested first, so the direct path
     * never reads the null denied lists.
     */
    public void notifyResult() {
        if (callback != null) {
            if (pendingPermissions.size() == 0 || permissions.size() == grantedPermissions.size()) {
                callback.onGranted();
            } else if (!deniedPermissions.isEmpty()) {
                callback.onDenied(permanentlyDeniedPermissions, deniedPermissions);
            }
            callback = null;
        }
        listener = null;
    }

    public void startPermissionActivity() {
        // Fresh lists for this round, created before launch so that results from an earlier
        // request cannot carry over.
        deniedPermissions = new ArrayList<>();
        permanentlyDeniedPermissions = new ArrayList<>();
        Context context = App.sInstance;
        Intent intent = new Intent(context, PermissionUtils.PermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

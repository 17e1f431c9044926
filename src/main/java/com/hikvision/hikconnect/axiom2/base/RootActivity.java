/*
 * A base activity that applies a theme from getThemeId and uses sensor-landscape orientation when
 * axiom2Service reports a tablet. It also routes runtime permission requests through
 * EasyPermissions. Each request gets a code from a static counter modulo 255, and its listener is
 * stored in pendingCallbacks under that code. The EasyPermissions callbacks look the listener up,
 * notify it and remove it. Every requested permission also collects in requestedPermissions, so
 * the whole set can be asked for again on start and after returning from the settings screen.
 * Below API 30, onStart requests storage read and write permissions.
 */
package com.hikvision.hikconnect.axiom2.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;

import ezpm.dialog9.WaitDialog2;
import app.popup.SwitchRunnable;
import com.alibaba.android.arouter.launcher.ARouter;
import ezpm.subscriber.EmptyPermissionListener;
import ezpm.subscriber.PermissionListener;

import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RootActivity extends LangUpdateBaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Main-thread handler used to post the delayed runnable when a rationale is declined for a
     * code with no listener.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Static and shared by all instances, so request codes are drawn from one sequence and repeat
     * after 255 requests.
     */
    public static int requestCodeCounter = 0;
    public WaitDialog2 permissionHelper;
    public AppSettingsDialog settingsDialog;
    /**
     * Union of every permission this activity has asked for. Nothing here removes entries.
     */
    public final HashSet<String> requestedPermissions = new HashSet<>();
    /**
     * Maps a request code to its listener. An entry is removed once an outcome has been delivered
     * to it.
     */
    public final HashMap<Integer, PermissionListener> pendingCallbacks = new HashMap<>();
    /**
     * After the settings dialog has been shown once, the next permanent denial finishes the
     * activity.
     */
    public boolean settingsDialogShown = false;
    public final Axiom2Service axiom2Service;

    public RootActivity() {
        getRequestedOrientation();
        // setRequestedOrientation dereferences this service, so the lookup must succeed during
        // construction.
        this.axiom2Service = ARouter.getInstance().navigation(Axiom2Service.class);
    }

    /**
     * The code is the counter modulo 255, taken before the increment; for example, a counter of
     * 256 gives code 1. The listener is registered first. If every permission is already held, the
     * listener is told at once and its entry dropped. Otherwise the request dialog is shown, and
     * the outcome returns through onRequestPermissionsResult.
     */
    public final void requestPermissionsWithCallback(PermissionListener callback, String... perms) {
        int requestCode = requestCodeCounter % 255;
        requestCodeCounter++;
        this.pendingCallbacks.put(Integer.valueOf(requestCode), callback);
        this.requestedPermissions.addAll(Arrays.asList(perms));
        if (EasyPermissions.hasPermissions(this, perms)) {
            callback.onPermissionsGranted(Arrays.asList(perms));
            this.pendingCallbacks.remove(Integer.valueOf(requestCode));
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, requestCode, perms).setPositiveButtonText(R.string.permission_granted).setNegativeButtonText(R.string.hc_public_permission_not_yet).build());
        }
    }

    @Override
    public final Resources.Theme getTheme() {
        // The getThemeId style is applied over the base theme with force = true each time the
        // theme is fetched, so its attributes override the base ones.
        Resources.Theme newTheme = super.getTheme();
        newTheme.applyStyle(getThemeId(), true);
        return newTheme;
    }

    public int getThemeId() {
        return R.style.HCAppTheme;
    }

    /**
     * onStart consults this. On API 30 and above it adds nothing and returns false. Below 30 it
     * adds both storage permissions to the set onStart will request.
     */
    public boolean isNeedRequestPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return false;
        }
        this.requestedPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        this.requestedPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061: returning from the app settings screen
        if (requestCode == 16061) {
            // The whole accumulated set is requested again with a no-op listener, so anything
            // still denied goes back through the denial handling.
            requestPermissionsWithCallback(new EmptyPermissionListener(), this.requestedPermissions.toArray(new String[this.requestedPermissions.size()]));
        }
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // On a permanent denial the listener, if any, is notified and dropped. The settings dialog
        // is then shown once, and a later permanent denial finishes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionListener deniedListener = this.pendingCallbacks.remove(Integer.valueOf(requestCode));
            if (deniedListener != null) {
                deniedListener.onPermissionsDenied(perms);
            }
            if (this.settingsDialog == null) {
                this.settingsDialog = new AppSettingsDialog.Builder(this).build();
            }
            if (!this.settingsDialogShown) {
                this.settingsDialog.show();
                this.settingsDialogShown = true;
                return;
            }
            finish();
            return;
        }
        // On an ordinary denial, a registered listener is notified and removed. With no listener,
        // the denied permissions are requested again under a fresh code with a no-op listener.
        if (this.pendingCallbacks.get(Integer.valueOf(requestCode)) != null) {
            this.pendingCallbacks.get(Integer.valueOf(requestCode)).onPermissionsDenied(perms);
            this.pendingCallbacks.remove(Integer.valueOf(requestCode));
        } else {
            requestPermissionsWithCallback(new EmptyPermissionListener(), perms.toArray(new String[perms.size()]));
        }
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // Results for codes with no listener are ignored. Otherwise the listener is notified and
        // removed.
        if (this.pendingCallbacks.get(Integer.valueOf(requestCode)) != null) {
            this.pendingCallbacks.get(Integer.valueOf(requestCode)).onPermissionsGranted(perms);
            this.pendingCallbacks.remove(Integer.valueOf(requestCode));
        }
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
    public final void onRationaleDenied(int requestCode) {
        if (this.pendingCallbacks.get(Integer.valueOf(requestCode)) != null) {
            this.pendingCallbacks.get(Integer.valueOf(requestCode)).onRationaleDenied();
            this.pendingCallbacks.remove(Integer.valueOf(requestCode));
        } else {
            // With no listener for the code, a SwitchRunnable built with this activity and 9 runs
            // on the main thread after 300 ms.
            SwitchRunnable switchRunnable = new SwitchRunnable(this, 9);
            mainHandler.postDelayed(switchRunnable, 300L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission counts as granted only when its result is PERMISSION_GRANTED (0). A
        // permission with no matching result entry counts as denied.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == 0) {
                arrayList.add(permissions[i]);
            } else {
                arrayList2.add(permissions[i]);
            }
        }
        if (!arrayList.isEmpty()) {
            // onPermissionsGranted removes the listener, so it is put back when some permissions
            // were denied and the denial branch can reach it. For example, with camera granted and
            // microphone denied, the listener receives granted [camera] and then denied
            // [microphone].
            PermissionListener listener = this.pendingCallbacks.get(Integer.valueOf(requestCode));
            onPermissionsGranted(requestCode, arrayList);
            if (listener != null && !arrayList2.isEmpty()) {
                this.pendingCallbacks.put(Integer.valueOf(requestCode), listener);
            }
        }
        if (!arrayList2.isEmpty()) {
            onPermissionsDenied(requestCode, arrayList2);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This runs on every start. When nothing is missing, the no-op listener is called and
        // dropped immediately.
        if (isNeedRequestPermission()) {
            requestPermissionsWithCallback(new EmptyPermissionListener(), this.requestedPermissions.toArray(new String[this.requestedPermissions.size()]));
        }
    }

    @Override
    public final void setRequestedOrientation(int requestedOrientation) {
        // On tablets the caller's value is ignored and 6 (SCREEN_ORIENTATION_SENSOR_LANDSCAPE) is
        // used instead.
        if (this.axiom2Service.isPad()) {
            super.setRequestedOrientation(6);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}

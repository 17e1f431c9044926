/*
 * A base fragment that runs runtime permission requests through EasyPermissions with one current
 * listener and permission set, not a map by request code. Each request overwrites
 * permissionCallback and pendingPermissions, so whichever request code comes back, only the latest
 * listener hears the result. Without a listener, denied permissions are requested again, except
 * right after a declined rationale. Permanent denials show the settings dialog at most once per
 * resume. All four activity-start overrides add FLAG_ACTIVITY_NEW_TASK when the fragment is not
 * added.
 */
package com.hikvision.hikconnect.axiom2.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service;

import ezpm.service.ServiceLocator;
import app.qrcode.QrPermissionCallback;
import ezpm.subscriber.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RootFragment extends Fragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Static and shared by all instances, starting at 0. The code it yields only labels the
     * request and is not used to route results.
     */
    public static int requestCodeCounter;
    /**
     * Listener of the most recent request. It is null after requests made from onActivityResult or
     * from the re-ask path.
     */
    public PermissionListener permissionCallback;
    public AppSettingsDialog settingsDialog;
    /**
     * Last requested set, reused when returning from the settings screen. It stays null until a
     * non-empty request with a context has been made.
     */
    public String[] pendingPermissions;
    /**
     * Reset in onResume, so the settings dialog can appear again after each resume.
     */
    public boolean settingsDialogShown = false;
    /**
     * Set when a rationale is declined with no listener. It makes the next listener-less denial
     * stop instead of re-asking.
     */
    private boolean rationaleDeclined = false;

    public RootFragment() {
        ServiceLocator.getService(Axiom2Service.class).getContext();
    }

    /**
     * Null or empty input, or a fragment with no context, returns without any effect. If every
     * permission is already held, a non-null callback is notified synchronously. Otherwise the
     * request dialog is shown, and the outcome comes back through onRequestPermissionsResult.
     */
    public final void requestPermissionsWithCallback(PermissionListener callback, String... perms) {
        if (perms != null && perms.length != 0) {
            if (getContext() == null) {
                return;
            }
            this.permissionCallback = callback;
            this.pendingPermissions = perms;
            int requestCode = requestCodeCounter % 255;
            requestCodeCounter++;
            if (EasyPermissions.hasPermissions(getContext(), this.pendingPermissions)) {
                if (callback != null) {
                    // Any non-null callback is told of the grant directly.
                    List list = Arrays.asList(perms);
                    callback.onPermissionsGranted(list);
                    return;
                }
                return;
            }
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, requestCode, this.pendingPermissions).setPositiveButtonText(R.string.permission_granted).setNegativeButtonText(R.string.hc_public_permission_not_yet).build());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061: returning from the app settings screen
        if (requestCode == 16061) {
            // The callback passed is null, so outcomes take the listener-less branches. If no
            // request was ever made, pendingPermissions is null and the call returns early.
            requestPermissionsWithCallback(null, this.pendingPermissions);
        }
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // On a permanent denial a listener takes full charge, and no settings dialog appears.
        // Without a listener, the dialog is shown at most once until the next onResume.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionListener permissionListener = this.permissionCallback;
            if (permissionListener != null) {
                permissionListener.onPermissionsDenied(perms);
                return;
            }
            if (this.settingsDialog == null) {
                this.settingsDialog = new AppSettingsDialog.Builder(this).build();
            }
            if (!this.settingsDialogShown) {
                this.settingsDialog.show();
                this.settingsDialogShown = true;
                return;
            }
            return;
        }
        PermissionListener permissionListener2 = this.permissionCallback;
        if (permissionListener2 != null) {
            permissionListener2.onPermissionsDenied(perms);
            return;
        }
        // Without a listener, the denied permissions are asked for again, unless the user has
        // just declined the rationale.
        if (this.rationaleDeclined) {
            this.rationaleDeclined = false;
            return;
        }
        // The denied permissions are asked for again with no listener, so their outcome comes back
        // through these same branches.
        String[] strArr = perms.toArray(new String[perms.size()]);
        requestPermissionsWithCallback(null, strArr);
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        // The listener is not cleared after it is notified, so it also receives any later outcome
        // until another request replaces it.
        PermissionListener permissionListener = this.permissionCallback;
        if (permissionListener != null) {
            permissionListener.onPermissionsGranted(perms);
        }
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
    public final void onRationaleAccepted(int requestCode) {
    }

    @Override // pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks
    public final void onRationaleDenied(int requestCode) {
        PermissionListener permissionListener = this.permissionCallback;
        if (permissionListener != null) {
            permissionListener.onRationaleDenied();
        } else {
            // A denied rationale without a listener ends the current request.
            this.rationaleDeclined = true;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any earlier rationale decline is cleared here, so denials in this result are handled by
        // the normal listener-less re-ask.
        this.rationaleDeclined = false;
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // A permission counts as granted only when its result is PERMISSION_GRANTED (0). A missing
        // result entry counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == 0) {
                arrayList.add(permissions[i]);
            } else {
                arrayList2.add(permissions[i]);
            }
        }
        // Granted permissions are reported before denied ones, and both go to the current listener
        // regardless of requestCode.
        if (!arrayList.isEmpty()) {
            onPermissionsGranted(requestCode, arrayList);
        }
        if (!arrayList2.isEmpty()) {
            onPermissionsDenied(requestCode, arrayList2);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // This lets the settings dialog appear again after the user returns, for example from the
        // settings screen.
        this.settingsDialogShown = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void startActivity(Intent intent) {
        // When the fragment isn't added, FLAG_ACTIVITY_NEW_TASK (0x10000000) is OR-ed into the
        // existing flags before delegating.
        if (isAdded()) {
            super.startActivity(intent);
            return;
        }
        intent.setFlags(intent.getFlags() | 268435456);
        super.startActivity(intent);
    }

    @Override // androidx.fragment.app.Fragment
    public final void startActivityForResult(Intent intent, int requestCode) {
        // Follows the same rule as startActivity: the new-task flag is added only when the
        // fragment isn't added.
        if (isAdded()) {
            super.startActivityForResult(intent, requestCode);
            return;
        }
        intent.setFlags(intent.getFlags() | 268435456);
        super.startActivityForResult(intent, requestCode);
    }

    @Override // androidx.fragment.app.Fragment
    public final void startActivity(Intent intent, Bundle options) {
        // Follows the same rule, with the options bundle passed through unchanged.
        if (isAdded()) {
            super.startActivity(intent, options);
            return;
        }
        intent.setFlags(intent.getFlags() | 268435456);
        super.startActivity(intent, options);
    }

    @Override // androidx.fragment.app.Fragment
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Follows the same rule, with the request code and options passed through unchanged.
        if (isAdded()) {
            super.startActivityForResult(intent, requestCode, options);
            return;
        }
        intent.setFlags(intent.getFlags() | 268435456);
        super.startActivityForResult(intent, requestCode, options);
    }
}

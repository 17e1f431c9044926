/*
 * Fragment version of the permission handling that keeps one callback and one permission list
 * instead of a map, so each checkAndRequestPermission call replaces the previous request's
 * receiver. System results go through onRequestPermissionsResult, are split into grants and
 * denials and reach that callback. With no callback, a permanent denial shows the app settings
 * dialog once per resume, an ordinary denial is requested again, and a declined rationale
 * suppresses one such retry. Activity launches made while the fragment is not added get
 * FLAG_ACTIVITY_NEW_TASK.
 */
package hik.common.os.axalarmmodule.common.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import hik.common.os.axalarmmodule.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RootFragment extends Fragment
        implements
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks
{
    /**
     * Shared by all instances; the code only tags the system request, since results are not
     * matched to callbacks by code here.
     */
    private static int requestCode = 0;

    private AppSettingsDialog appSettingsDialog;
    /**
     * Last requested list, asked for again on return from the app settings screen.
     */
    private String[] extraPermissions;
    /**
     * Never cleared after notifying, so it receives every result until the next request replaces
     * it.
     */
    private PermissionCallback permissionCallback;
    /**
     * Reset in onResume, so the settings dialog may show again after each resume.
     */
    private boolean appSettingDialogShowed = false;
    private boolean rationaleDeclined = false;
    private int mSavedScrollY;

    /**
     * No callback restore is needed here, because the single callback is not removed after the
     * grant and also receives the denied part.
     */
    private void dispatchPermissionResult(int requestCode,
                                          String[] permissions,
                                          int[] grantResults)
    {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();
        for (int index = 0; index < permissions.length; index++)
        {
            if ((index < grantResults.length) && (grantResults[index] == PackageManager.PERMISSION_GRANTED))
            {
                granted.add(permissions[index]);
            }
            else
            {
                denied.add(permissions[index]);
            }
        }
        if (!granted.isEmpty())
        {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty())
        {
            onPermissionsDenied(requestCode, denied);
        }
    }

    public void checkAndRequestPermission(@Nullable PermissionCallback permissionCallback, String... permission)
    {
        // Returns before storing anything, so an empty call keeps the previous callback and list.
        if (null == permission || permission.length == 0)
        {
            return;
        }
        // A fragment with no context cannot check or request, so the call is dropped.
        if (getContext() == null)
        {
            return;
        }
        this.permissionCallback = permissionCallback;
        this.extraPermissions = permission;

        int code = requestCode++;
        code = code % 255;
        // When every permission is already held the callback is told synchronously with the full
        // list.
        if (!EasyPermissions.hasPermissions(getContext(), extraPermissions))
        {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, code, extraPermissions)
                            .setPositiveButtonText(R.string.permission_granted)
                            .setNegativeButtonText(R.string.hc_public_permission_not_yet)
                            .build());
        }
        else
        {
            if (permissionCallback != null)
            {
                permissionCallback.onPermissionsGranted(Arrays.asList(permission));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
        {
            // Goes through the null-callback overload, so the stored callback is replaced by null
            // and later denials take the automatic path; if nothing was ever requested the call
            // returns early.
            checkAndRequestPermission(extraPermissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            // With a callback the denial is only reported; the settings dialog is shown only when
            // no callback is set.
            if (null != permissionCallback)
            {
                //授权失败
                permissionCallback.onPermissionsDenied(perms);
            }
            else
            {
                if (null == appSettingsDialog)
                {
                    appSettingsDialog = new AppSettingsDialog.Builder(this).build();
                }
                if (!appSettingDialogShowed)
                {
                    appSettingsDialog.show();
                    appSettingDialogShowed = true;
                }
            }
        }
        else
        {
            // Without a callback, an ordinary denial is requested again at once, unless the user
            // has just declined the rationale.
            if (permissionCallback != null)
            {
                permissionCallback.onPermissionsDenied(perms);
            }
            else if (rationaleDeclined)
            {
                rationaleDeclined = false;
            }
            else
            {
                // The retry again has no callback, so each further ordinary denial starts another
                // request unless the rationale flag is set.
                checkAndRequestPermission(perms.toArray(new String[perms.size()]));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        if (permissionCallback != null)
        {
            permissionCallback.onPermissionsGranted(perms);
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode)
    {

    }

    @Override
    public void onRationaleDenied(int requestCode)
    {
        // With a callback the refusal is only reported and the flag stays clear.
        if (permissionCallback != null)
        {
            permissionCallback.onRationaleDenied();
        }
        else
        {
            // Without a callback, a refused rationale ends the current request.
            rationaleDeclined = true;
        }
    }

    /**
     * 设置权限请求结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 权限状态
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A real system result ends any rationale refusal, so a later callback-less denial may
        // retry again.
        rationaleDeclined = false;

        dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Lets the settings dialog show again after the fragment returns to the foreground.
        appSettingDialogShowed = false;
    }

    @Override
    public void startActivity(Intent intent)
    {
        // The same check appears in all four launch methods: when not added,
        // FLAG_ACTIVITY_NEW_TASK is ORed into the intent's existing flags.
        if (isAdded())
        {
            super.startActivity(intent);
        }
        else
        {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // Same handling as startActivity, for launches that expect a result.
        if (isAdded())
        {
            super.startActivityForResult(intent, requestCode);
        }
        else
        {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent, Bundle options)
    {
        // Same as the single-argument startActivity, with launch options passed through.
        if (isAdded())
        {
            super.startActivity(intent, options);
        }
        else
        {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        // Same as the two-argument startActivityForResult, with launch options passed through.
        if (isAdded())
        {
            super.startActivityForResult(intent, requestCode, options);
        }
        else
        {
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    public void checkAndRequestPermission(String... permission)
    {
        // A null callback sends a permanent denial to the settings dialog and an ordinary denial
        // to the automatic retry.
        checkAndRequestPermission(null, permission);
    }
}

/*
 * Base activity that shows wait dialogs and toasts, manages the requested orientation and runs
 * runtime permission requests through EasyPermissions. checkAndRequestPermission stores a callback
 * in a map under a request code, then either reports a grant at once or asks the system. The
 * answer comes back through onRequestPermissionsResult, which splits grants from denials and
 * passes them to onPermissionsGranted and onPermissionsDenied; these notify the stored callback
 * and drop it. Every permission ever requested is kept in one set, which is requested again at
 * start-up below API 30, on return from the app settings screen and after a declined rationale
 * that had no callback. Orientation calls are recorded, a forced orientation overrides them, and
 * pads always get sensor landscape.
 */
package hik.common.os.axalarmmodule.common.base;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;

import ezpm.service.ServiceLocator;
import ezpm.strings.TextUtils2;

import hik.common.os.axalarmmodule.api.service.AlarmModuleService;
import hik.common.os.axalarmmodule.common.R;
import hik.common.os.axalarmmodule.common.widget.WaitDialog;
import hik.common.os.commonwidget.toast.ToastEx;
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class RootActivity extends LangUpdateBaseAppCompatActivity
        implements
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks
{
    private static final String TAG = "RootActivity";

    /**
     * Static main-thread handler, used only to post the delayed re-request after a declined
     * rationale.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent wait dialog; each show replaces it.
     */
    private WaitDialog mWaitDlg;
    // 记录当前app是否在前台， 为true为前台，false为后台
    private boolean mIsTip = false;

    /**
     * When set, its vertical scroll offset is saved in onPause and restored in onResume.
     */
    private ScrollView mScrollViewForAdapterView;

    /**
     * Grows with every permission passed to checkAndRequestPermission and with the storage
     * permissions added below API 30; being a set, repeats collapse. It feeds each automatic
     * re-request.
     */
    private Set<String> necessaryPermissions = new HashSet<>();
    private AppSettingsDialog appSettingsDialog;
    /**
     * Request code to callback; an entry is removed once its callback has been notified.
     */
    private Map<Integer, PermissionCallback> mPermissionCallbackMap = new HashMap<>();
    /**
     * Shared by all instances and bumped once per request; the code used is the count modulo 255,
     * so codes run 0 to 254 and then repeat.
     */
    private static int requestCode = 0;

    private static long mBackgroundChangedTime = 0;
    private boolean appSettingDialogShowed = false;
    /**
     * Set by onRationaleDenied; cleared by the next system result or by the first callback-less
     * ordinary denial it suppresses.
     */
    private boolean rationaleDeclined = false;
    /**
     * Last orientation asked for through setRequestedOrientation, applied again when a forced
     * orientation is cleared.
     */
    private int bgRequestedOrientation;
    /**
     * Null means no override; otherwise it wins over setRequestedOrientation.
     */
    private Integer forceRequestedOrientation = null;
    /**
     * Set in onStart so the start-up permission request runs once per instance.
     */
    private boolean isAlreadyCheckPermission = false;
    private int mSavedScrollY;
    /**
     * Only its isPad answer is used, to choose the orientation.
     */
    private AlarmModuleService service;

    /**
     * Seeds the recorded orientation from the current requested value so clearing a forced
     * orientation has something to restore.
     */
    public RootActivity()
    {
        this.bgRequestedOrientation = getRequestedOrientation();
        this.service = ServiceLocator.getService(AlarmModuleService.class);
    }

    /**
     * A permission with no matching entry in grantResults counts as denied, e.g. permissions A and
     * B with one GRANTED result give granted A and denied B.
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
        // Granted permissions are dispatched first. For a mixed result the stored callback is
        // kept after the grant, so the denied part also reaches it.
        if (!granted.isEmpty())
        {
            // Read before onPermissionsGranted removes the entry, so it can be put back for the
            // denied part.
            PermissionCallback callback = mPermissionCallbackMap.get(requestCode);
            onPermissionsGranted(requestCode, granted);
            if (callback != null && !denied.isEmpty())
            {
                mPermissionCallbackMap.put(requestCode, callback);
            }
        }
        if (!denied.isEmpty())
        {
            onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * Hands out the activity's own set rather than a copy, so changes through it affect later
     * re-requests.
     */
    public static Set getNecessaryPermissions(RootActivity rootActivity)
    {
        return rootActivity.necessaryPermissions;
    }

    /**
     * Cancels this app's notification with id 0 each time the activity starts.
     */
    private static void hideAppNotification(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    /**
     * Calls the superclass directly so the override below does not overwrite the recorded
     * orientation; pads ignore the argument and get sensor landscape.
     */
    private void setRequestedOrientationInternal(int requestedOrientation)
    {
        if (service.isPad())
        {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Default answer is true.
     */
    public boolean allowFingerprintLogin()
    {
        return true;
    }

    /**
     * The callback is stored before the request so the result handlers can find it by code. When
     * every permission is already held it is called synchronously with the full list and removed.
     * A null callback stores nothing, which sends a later ordinary denial down the automatic retry
     * path.
     */
    public void checkAndRequestPermission(@Nullable PermissionCallback callback,
                                          @Size(min = 1) @NonNull String... perms)
    {
        int code = requestCode++;
        // E.g. a counter value of 300 gives code 300 % 255 = 45.
        code = code % 255;
        if (callback != null)
        {
            mPermissionCallbackMap.put(code, callback);
        }
        // Added even when already granted, so later re-requests include it.
        necessaryPermissions.addAll(Arrays.asList(perms));
        if (!EasyPermissions.hasPermissions(this, perms))
        {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, code, perms)
                            .setPositiveButtonText(R.string.permission_granted)
                            .setNegativeButtonText(R.string.hc_public_permission_not_yet)
                            .build());
        }
        else
        {
            if (callback != null)
            {
                callback.onPermissionsGranted(Arrays.asList(perms));
                mPermissionCallbackMap.remove(code);
            }
        }
    }

    public void dismissWaitDialog()
    {
        if (null != mWaitDlg && mWaitDlg.isShowing())
        {
            mWaitDlg.dismiss();
        }
    }

    /**
     * Applies getThemeId's style with force set on every call, so its attributes override the base
     * theme's.
     */
    @Override
    public Resources.Theme getTheme()
    {
        Resources.Theme theme = super.getTheme();
        theme.applyStyle(getThemeId(), true);
        return theme;
    }

    /**
     * Subclasses override this to change the style getTheme applies.
     */
    public int getThemeId()
    {
        return R.style.HCAppTheme;
    }

    /**
     * Does nothing unless a focused view is attached to a window.
     */
    public void hideInputMethod()
    {
        View currentFoucsView = RootActivity.this.getCurrentFocus();
        if (null != currentFoucsView)
        {
            //关闭软键盘
            if (null != currentFoucsView.getWindowToken())
            {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (null != imm)
                {
                    imm.hideSoftInputFromWindow(currentFoucsView.getWindowToken(), 0);
                }
            }
        }
    }

    public void intent2activity(Class<?> cls, boolean finish)
    {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        if (finish)
        {
            finish();
        }
    }

    public boolean isDialogShowing()
    {
        return null != mWaitDlg && mWaitDlg.isShowing();
    }

    /**
     * From API 30 on it returns false and adds nothing; below that it adds both storage
     * permissions and returns true until onStart sets the check flag.
     */
    public boolean isNeedRequestPermission()
    {
        if (android.os.Build.VERSION.SDK_INT >= 30)
        {
            return false;
        }
        necessaryPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        necessaryPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return !isAlreadyCheckPermission;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the app settings screen re-requests every necessary permission through
        // the no-op callback overload.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE)
        {
            checkAndRequestPermission(necessaryPermissions.toArray(new String[necessaryPermissions.size()]));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mScrollViewForAdapterView != null)
        {
            mSavedScrollY = mScrollViewForAdapterView.getScrollY();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms)
    {
        // For a permanent denial, the settings dialog shows only once per activity instance,
        // because the flag is never reset here. Every permanent denial notifies and drops the
        // stored callback.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
        {
            // Built once and reused for later permanent denials.
            if (null == appSettingsDialog)
            {
                appSettingsDialog = new AppSettingsDialog.Builder(this).build();
            }
            if (!appSettingDialogShowed)
            {
                appSettingsDialog.show();
                appSettingDialogShowed = true;
            }
            //表示授权失败
            if (mPermissionCallbackMap.get(requestCode) != null)
            {
                mPermissionCallbackMap.get(requestCode).onPermissionsDenied(perms);
                mPermissionCallbackMap.remove(requestCode);
            }
        }
        else
        {
            // An ordinary denial notifies the stored callback and drops it. With none stored, the
            // denied permissions are requested again at once, unless the user has just declined
            // the rationale.
            if (mPermissionCallbackMap.get(requestCode) != null)
            {
                mPermissionCallbackMap.get(requestCode).onPermissionsDenied(perms);
                mPermissionCallbackMap.remove(requestCode);
            }
            else if (rationaleDeclined)
            {
                rationaleDeclined = false;
            }
            else
            {
                // The retry goes through the no-op callback overload, so a denial of the retry
                // reaches that stored callback and ends the retries.
                checkAndRequestPermission(perms.toArray(new String[perms.size()]));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms)
    {
        // The entry is removed after notifying, so a repeated result for the same code is ignored.
        if (mPermissionCallbackMap.get(requestCode) != null)
        {
            mPermissionCallbackMap.get(requestCode).onPermissionsGranted(perms);
            mPermissionCallbackMap.remove(requestCode);
        }
    }

    /**
     * Nothing to do; the library goes on with the system request.
     */
    @Override
    public void onRationaleAccepted(int requestCode)
    {

    }

    @Override
    public void onRationaleDenied(int requestCode)
    {
        // Set before the branch so the denial that follows a declined rationale does not trigger
        // an immediate re-request.
        rationaleDeclined = true;
        if (mPermissionCallbackMap.get(requestCode) != null)
        {
            mPermissionCallbackMap.get(requestCode).onRationaleDenied();
            mPermissionCallbackMap.remove(requestCode);
        }
        else
        {
            // With no callback, every necessary permission is asked for again after 300 ms through
            // the no-op callback overload.
            mHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    checkAndRequestPermission((String[]) getNecessaryPermissions(RootActivity.this).toArray(new String[getNecessaryPermissions(RootActivity.this).size()]));
                }
            }, 300);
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
        // A real system result ends any rationale refusal, so later denials may retry again.
        rationaleDeclined = false;

        dispatchPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mScrollViewForAdapterView != null)
        {
            // Scrolls back to the offset saved in onPause.
            mScrollViewForAdapterView.smoothScrollTo(0, mSavedScrollY);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Marks the activity as visible so showToast displays messages.
        mIsTip = true;
        hideAppNotification(this);
        if (isNeedRequestPermission())
        {
            // Set before requesting so later onStart calls skip the start-up request.
            isAlreadyCheckPermission = true;
            checkAndRequestPermission(necessaryPermissions.toArray(new String[necessaryPermissions.size()]));
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // showToast drops messages from here until the next onStart.
        mIsTip = false;
    }

    /**
     * A non-null value is applied at once and blocks later setRequestedOrientation calls; null
     * re-applies the recorded orientation.
     */
    public void setForceRequestedOrientation(Integer requestedOrientation)
    {
        this.forceRequestedOrientation = requestedOrientation;
        if (this.forceRequestedOrientation != null)
        {
            setRequestedOrientationInternal(this.forceRequestedOrientation);
        }
        else
        {
            setRequestedOrientationInternal(this.bgRequestedOrientation);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation)
    {
        // Always recorded, e.g. with a forced landscape a portrait request is only stored and
        // takes effect when the force is cleared with null.
        this.bgRequestedOrientation = requestedOrientation;
        if (this.forceRequestedOrientation == null)
        {
            setRequestedOrientationInternal(requestedOrientation);
        }
    }

    /**
     * Same as the wait dialog but with no text and cancelable by the user.
     */
    public void showCancelableWaitDialog()
    {
        dismissWaitDialog();
        mWaitDlg = new WaitDialog(this, R.style.hc_waiting_dialog);
        mWaitDlg.setCancelable(true);
        mWaitDlg.show();
    }

    public void showToast(@StringRes int resId)
    {
        showToast(getString(resId));
    }

    /**
     * Each show dismisses any earlier dialog, builds a new one and keeps only the latest.
     * dismissWaitDialog and isDialogShowing act on that one.
     */
    public void showWaitDialog(@StringRes int stringId)
    {
        dismissWaitDialog();
        mWaitDlg = new WaitDialog(this, R.style.hc_waiting_dialog);
        mWaitDlg.setWaitText(getString(stringId));
        mWaitDlg.setCancelable(false);
        mWaitDlg.show();
    }

    public void showToast(@StringRes int resId, String msg)
    {
        // When msg is not empty it is appended in parentheses after the resource text, e.g.
        // "Failed" and "timeout" give "Failed (timeout)".
        String mes = getString(resId);
        if (!TextUtils.isEmpty(msg))
        {
            mes = TextUtils2.concatFour(mes, " (", msg, ")");
        }
        showToast(mes);
    }

    public void intent2activity(Class<?> cls)
    {
        intent2activity(cls, false);
    }

    public void intent2activity(Class<?> cls, Bundle bundle)
    {
        intent2activity(cls, bundle, false);
    }

    /**
     * Shows a wait dialog with no text that the user cannot cancel.
     */
    public void showWaitDialog()
    {
        dismissWaitDialog();
        mWaitDlg = new WaitDialog(this, R.style.hc_waiting_dialog);
        mWaitDlg.setCancelable(false);
        mWaitDlg.show();
    }

    public void intent2activity(Class<?> cls, Bundle bundle, boolean finish)
    {
        Intent intent = new Intent(this, cls);
        // All bundle entries become extras of the new intent.
        intent.putExtras(bundle);
        startActivity(intent);
        if (finish)
        {
            finish();
        }
    }

    /**
     * Always stores a callback, so ordinary denials through this overload never trigger the
     * automatic re-request; a permanent denial still shows the settings dialog once.
     */
    public void checkAndRequestPermission(@Size(min = 1) @NonNull String... perms)
    {
        checkAndRequestPermission(new PermissionCallback()
        {

            @Override
            public void onPermissionsDenied(@NonNull List<String> perms)
            {

            }

            @Override
            public void onPermissionsGranted(@NonNull List<String> perms)
            {

            }

            @Override
            public void onRationaleDenied()
            {

            }
        }, perms);
    }

    public void showToast(String msg)
    {
        // Drops messages while the activity is stopped or finishing.
        if (!mIsTip)
        {
            return;
        }
        if (isFinishing())
        {
            return;
        }
        showToast(this, msg);
    }

    /**
     * Ignores a null context or an empty message; messages show with long duration.
     */
    private void showToast(Context context, String msg)
    {
        if (context != null && !TextUtils.isEmpty(msg))
        {
            ToastEx.INSTANCE.showLong(context, msg);
        }
    }
}

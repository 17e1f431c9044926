/*
 * Base activity that shares UI helpers with its subclasses: toasts, one wait dialog held in a
 * field, starting other activities, and hiding the soft keyboard. Each showWaitDialog call
 * dismisses the held dialog before creating and showing a new one, and dismissWaitDialog closes
 * whichever one is held. On devices at API 35 or above, when the app also targets 35 or above,
 * onCreate pads the window's root view by the system bar sizes so content is not drawn under the
 * status or navigation bars.
 */
package hik.common.os.deviceaccess.base.unionlib.page;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import hik.common.os.commonwidget.dialog.LoadingDialog;
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity;

public class RootActivity extends LangUpdateBaseAppCompatActivity {
    private static final String TAG = "RootActivity";

    /**
     * 等待对话框
     */
    private LoadingDialog mWaitDlg;


    /**
     * android 15 及以上按系统栏尺寸为布局设置 padding
     */
    public static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        // Public so it can serve as an insets listener, as onCreate does; the insets are returned
        // unconsumed so child views still receive them.
        return padToSystemBars(view, insets);
    }


    /**
     * 按系统栏的尺寸为 view 四周设置 padding
     */
    private static WindowInsetsCompat padToSystemBars(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Replaces any padding the view already had on all four sides.
        view.setPadding(systemInsets.left, systemInsets.top,
                systemInsets.right, systemInsets.bottom);
        return insets;
    }


    /**
     * 隐藏软键盘
     */
    public void hideInputMethod() {
        View view = getCurrentFocus();
        // Nothing to hide when no view has focus or the focused view is not attached to a window.
        if (view == null || view.getWindowToken() == null) {
            return;
        }

        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Toast 显示信息
     */
    public static void showToast(Context context, String msg) {
        // Null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            // Exceptions from creating or showing the toast, such as calling from a thread without
            // a Looper, are printed and not rethrown.
            e.printStackTrace();
        }
    }


    /**
     * Toast显示信息
     */
    public void showToast(int strID) {
        showToast(getString(strID));
    }

    public void showToast(String msg) {
        // Once the activity is finishing the message is dropped.
        if (isFinishing()) {
            return;
        }
        showToast(this, msg);
    }

    /**
     * 显示等待对话框
     *
     * @param msgId 提示信息资源id
     */
    public void showWaitDialog(int msgId) {
        // Each call dismisses the held dialog before replacing it.
        dismissWaitDialog();
        // Both cancel flags are false, so the dialog stays up until dismissWaitDialog or the next
        // showWaitDialog.
        mWaitDlg = new LoadingDialog.Builder(this).setCustomLoadingText(getString(msgId))
                .setCancelable(false, false).build();
        mWaitDlg.show();
    }

    /**
     * Show wait dialog.
     */
    public void showWaitDialog() {
        dismissWaitDialog();
        mWaitDlg = new LoadingDialog.Builder(this).setCancelable(false, false).build();
        mWaitDlg.show();
    }

    /**
     * Dismiss wait dialog.
     */
    public void dismissWaitDialog() {
        // The reference is kept after dismissing, so later calls dismiss the same dialog again.
        if (mWaitDlg != null) {
            mWaitDlg.dismiss();
        }
    }

    /**
     * 跳转activity, 不结束原界面
     *
     * @param clazz activity
     */
    public void intent2activity(Class<?> clazz) {
        intent2activity(clazz, false);
    }

    /**
     * 跳转activity, finishFlg表示是否结束原界面
     *
     * @param clazz       activity
     * @param finishFlg   是否结束原界面
     */
    public void intent2activity(Class<?> clazz, boolean finishFlg) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        // finish runs after startActivity, so the new activity is already requested when this one
        // closes.
        if (finishFlg) {
            finish();
        }
    }

    /**
     * 通过Intent跳转activity, 不结束原界面
     *
     * @param clazz  activity
     * @param bundle 数据
     */
    public void intent2activity(Class<?> clazz, Bundle bundle) {
        intent2activity(clazz, bundle, false);
    }

    /**
     * 通过Intent跳转activity, finishFlg表示是否结束原界面
     *
     * @param clazz       activity
     * @param bundle      数据
     * @param finishFlg   是否结束原界面
     */
    public void intent2activity(Class<?> clazz, Bundle bundle, boolean finishFlg) {
        Intent intent = new Intent(this, clazz);
        // The bundle's entries are copied into the intent as extras.
        intent.putExtras(bundle);
        startActivity(intent);
        if (finishFlg) {
            finish();
        }
    }

    /**
     * 显示Toast
     *
     * @param msgId 提示信息资源id
     * @param msg   提示信息
     */
    public void showToast(int msgId, String msg) {
        // For example, if msgId resolves to "Failed", a msg of "404" shows "Failed (404)", while a
        // null or empty msg shows just "Failed".
        String strMsgId = getString(msgId);
        String showText;
        if (TextUtils.isEmpty(msg)) {
            showText = strMsgId;
        } else {
            showText = strMsgId + " (" + msg + ")";
        }
        showToast(showText);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 兼容 android 15
        if (Build.VERSION.SDK_INT >= 35 && getApplicationInfo().targetSdkVersion >= 35) {
            // The listener set here replaces any insets listener already set on this root view.
            View topDecorView = getWindow().getDecorView().getRootView();
            // 解决状态栏遮挡问题
            ViewCompat.setOnApplyWindowInsetsListener(topDecorView, RootActivity::applySystemBarInsets);
        }
    }

}

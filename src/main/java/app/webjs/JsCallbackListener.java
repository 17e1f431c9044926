/*
 * Host callbacks: show a numbered page within an activity, dismiss a dialog, and receive
 * connectivity changes as a flag.
 */
package app.webjs;

import androidx.fragment.app.FragmentActivity;

public interface JsCallbackListener {
    /**
     * 页面切换
     */
    void showPage(int pageNum, FragmentActivity activity);

    /**
     * 弹框消失
     */
    void dismissDialog();

    /**
     * 网络状态切换
     */
    void onNetworkChanged(boolean isNetConnected);
}

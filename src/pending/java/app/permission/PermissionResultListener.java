package app.permission;

import app.webview2.AdapterItemListener;

public interface PermissionResultListener {

    /**
     * PermissionChecker drops its listener after every result, so set it again for each request.
     */
    void onResult(AdapterItemListener listener);
}

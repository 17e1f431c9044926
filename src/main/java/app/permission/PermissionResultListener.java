/*
 * Single-method listener whose onResult receives a ScanOwner.
 */
package app.permission;

import ezpm.webview2.ScanOwner;

public interface PermissionResultListener {

    void onResult(ScanOwner listener);
}

/*
 * Click handler for the proxy offline dialog fragment. Whatever type it holds, a click ends in a
 * plain dismiss of the fragment.
 */
package ezpm.devicedetail2;

import android.view.View;

import hik.business.os.convergence.feature.device.detail.ProxyOfflineDialogFragment;

public final class ProxyOfflineDialogClickListener implements View.OnClickListener {
    // selects which button this listener is bound to; both dismiss the dialog
    public final int type;
    public final ProxyOfflineDialogFragment fragment;

    public ProxyOfflineDialogClickListener(ProxyOfflineDialogFragment proxyOfflineDialogFragment, int type) {
        this.type = type;
        this.fragment = proxyOfflineDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return;
            // The default branch does exactly what case 0 does, so a new type value behaves the
            // same unless this branch is changed.
            default:
                this.fragment.dismiss();
                return;
        }
    }
}

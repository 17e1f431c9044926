/*
 * Passes the string that a WebView evaluation returns, together with the stored flag, to
 * DeviceConfigView.logJsBridge. A non-String value fails the cast.
 */
package ezpm.deviceconfig.callbacks;

import android.webkit.ValueCallback;

import hik.common.os.deviceconfigwebview.DeviceConfigView;

public final class BooleanValueCallback implements ValueCallback {
    public final boolean enabled;

    public BooleanValueCallback(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        DeviceConfigView.logJsBridge((String) obj, this.enabled);
    }
}

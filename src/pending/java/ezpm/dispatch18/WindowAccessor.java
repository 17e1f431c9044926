/*
 * Kotlin Function0 bound to one OSVPAccessIsolatedLightPlayWindow that turns a static window call
 * into a no-argument callback. The kind picks one of three retry handlers, four play-resource
 * getters or the explicit-stop retry action, and invoke returns whatever that call returns.
 */
package ezpm.dispatch18;

import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow;

import kotlin.jvm.functions.Function0;

public final class WindowAccessor implements Function0 {
    public final int kind;
    public final OSVPAccessIsolatedLightPlayWindow window;

    public WindowAccessor(OSVPAccessIsolatedLightPlayWindow window, int kind) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 are the retry handlers, and 3 to 6 are the cover, info-layer, state-overlay
        // and offline-overlay getters. Kind 7 or any unlisted value reaches
        // explicitStopRetryAction, so kind 9 behaves like kind 7.
        switch (this.kind) {
            case 0:
                return OSVPAccessIsolatedLightPlayWindow.onAccessPlayPauseRetry(this.window);
            case 1:
                return OSVPAccessIsolatedLightPlayWindow.onRefreshAccessRetry(this.window);
            case 2:
                return OSVPAccessIsolatedLightPlayWindow.onFailureStateRetry(this.window);
            case 3:
                return OSVPAccessIsolatedLightPlayWindow.getCoverRendererPlayResource(this.window);
            case 4:
                return OSVPAccessIsolatedLightPlayWindow.getInfoLayerPlayResource(this.window);
            case 5:
                return OSVPAccessIsolatedLightPlayWindow.getStateOverlayPlayResource(this.window);
            case 6:
                return OSVPAccessIsolatedLightPlayWindow.getOfflineOverlayPlayResource(this.window);
            default:
                return OSVPAccessIsolatedLightPlayWindow.explicitStopRetryAction(this.window);
        }
    }
}

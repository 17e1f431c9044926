/*
 * Runnable over a SurfaceRequest. Mode 0 calls the static helper SurfaceRequest.d; any other mode
 * calls willNotProvideSurface, declining to supply a surface for the request.
 */
package app.camera.wrap;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestTask implements Runnable {

    public final int mode;

    public final SurfaceRequest request;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SurfaceRequest.d(request);
                return;
            default:
                // The boolean returned by willNotProvideSurface is dropped, so run behaves the
                // same whether or not the call took effect.
                request.willNotProvideSurface();
                return;
        }
    }

    public SurfaceRequestTask(SurfaceRequest request, int mode) {
        this.mode = mode;
        this.request = request;
    }

}

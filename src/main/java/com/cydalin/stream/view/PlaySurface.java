package com.cydalin.stream.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface one play window draws into. rawSurface is what the window handed over (a
 * SurfaceHolder, a SurfaceTexture such as FakeSurfaceTexture, or a Surface); getSurface() gives
 * the Surface the player binds. A SurfaceTexture's Surface is made once and kept, so the same
 * window always yields the same Surface.
 */
public class PlaySurface {

    private final Object rawSurface;

    private Surface textureSurface;

    public PlaySurface(Object rawSurface) {
        this.rawSurface = rawSurface;
    }

    public Object getRawSurface() {
        return rawSurface;
    }

    public Surface getSurface() {
        if (rawSurface instanceof SurfaceHolder) {
            return ((SurfaceHolder) rawSurface).getSurface();
        }
        if (rawSurface instanceof SurfaceTexture) {
            if (textureSurface == null) {
                textureSurface = new Surface((SurfaceTexture) rawSurface);
            }
            return textureSurface;
        }
        if (rawSurface instanceof Surface) {
            return (Surface) rawSurface;
        }
        return null;
    }

    /** True while the Surface can still be drawn into. */
    public boolean isValid() {
        Surface surface = getSurface();
        return surface != null && surface.isValid();
    }
}

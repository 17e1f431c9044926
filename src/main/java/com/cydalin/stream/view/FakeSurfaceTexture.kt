/*
 * SurfaceTexture built on texture name 0 whose string form appends a FakeSurfaceTexture marker.
 */
package com.cydalin.stream.view

import android.graphics.SurfaceTexture

class FakeSurfaceTexture : SurfaceTexture(0) {

    override fun toString(): String {
        return "${super.toString()} FakeSurfaceTexture"
    }
}

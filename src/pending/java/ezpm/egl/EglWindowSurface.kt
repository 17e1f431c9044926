/*
 * Passes the EGL surface value to the HeaderValue base and adds an optional Android Surface. TAG
 * is the simple class name of EglSurface.
 */
package ezpm.egl

import android.view.Surface
import app.gl.constants.EglSurface
import ezpm.http.HeaderValue

class EglWindowSurface(eglSurface: Int) : HeaderValue(eglSurface) {
    var surface: Surface? = null

    companion object {
        private val TAG: String = EglSurface::class.java.simpleName
    }
}

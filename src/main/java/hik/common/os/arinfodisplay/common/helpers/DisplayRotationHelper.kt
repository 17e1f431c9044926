package hik.common.os.arinfodisplay.common.helpers

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.WindowManager
import com.google.ar.core.Session

/**
 * Tells the AR session the display's rotation and the GL surface's size, so that the camera image
 * and the projection follow the screen: after a surface change or a display rotation the next
 * frame calls Session.setDisplayGeometry once.
 */
class DisplayRotationHelper(context: Context) : DisplayManager.DisplayListener {

    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    @Suppress("DEPRECATION")
    private val display: Display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    @Volatile
    private var viewportChanged = false
    private var viewportWidth = 0
    private var viewportHeight = 0

    /** Starts listening to display changes; call from the host's onResume. */
    fun onResume() {
        displayManager.registerDisplayListener(this, null)
    }

    /** Stops listening to display changes; call from the host's onPause. */
    fun onPause() {
        displayManager.unregisterDisplayListener(this)
    }

    /** Records the GL surface's new size (from GLSurfaceView.Renderer.onSurfaceChanged). */
    fun onSurfaceChanged(width: Int, height: Int) {
        viewportWidth = width
        viewportHeight = height
        viewportChanged = true
    }

    /** Hands the rotation and viewport to [session] when they changed since the last call. */
    fun updateSessionIfNeeded(session: Session) {
        if (viewportChanged) {
            session.setDisplayGeometry(display.rotation, viewportWidth, viewportHeight)
            viewportChanged = false
        }
    }

    override fun onDisplayAdded(displayId: Int) {
    }

    override fun onDisplayRemoved(displayId: Int) {
    }

    override fun onDisplayChanged(displayId: Int) {
        viewportChanged = true
    }
}

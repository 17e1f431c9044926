/*
 * Keeps a 100 by 100 pixel "Analytics" button floating over other apps while this service runs,
 * and lets the user drag it around the screen. onCreate sets isRunning and fills a single
 * layoutParams object, and Android runs it before onStartCommand. onStartCommand then adds the
 * button once with those params. DragTouchListener changes the same layoutParams as the finger
 * moves, so window position lives in one shared place. onDestroy clears isRunning and removes the
 * button from the window manager.
 */
package hik.business.os.convergence.feature.me.flurry

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.hikvision.hikconnect.axiom2.extdev.DialogCloseListener

class FloatingWindowService : Service() {

    companion object {
        /**
         * Lives in the companion object, so other code can read it without an instance; it is true
         * only between onCreate and onDestroy.
         */
        var isRunning = false
    }

    var windowManager: WindowManager? = null
    var floatingButton: Button? = null
    /**
     * Used both by addView and by every drag update, and changed in place, so its x and y always
     * hold the button's current position.
     */
    val layoutParams = WindowManager.LayoutParams()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older releases use TYPE_PHONE.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.TOP or Gravity.LEFT
        // The button never takes input focus, and touches outside its 100 by 100 area reach the
        // apps behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.width = 100
        layoutParams.height = 100
        // With TOP or LEFT gravity, x and y are pixel offsets from the screen's top-left corner.
        layoutParams.x = 200
        layoutParams.y = 300
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        windowManager?.let {
            it.removeViewImmediate(floatingButton)
            // Setting windowManager to null after removal turns any later drag update into a no-op
            // through the safe call.
            windowManager = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each repeated start of the service lands here; this guard stops a second button being
        // created and added.
        if (floatingButton != null) return super.onStartCommand(intent, flags, startId)
        floatingButton = Button(applicationContext).apply {
            text = "Analytics"
        }
        floatingButton?.setOnClickListener(DialogCloseListener(this, 19))
        floatingButton?.setOnLongClickListener(FlurryLongClickListener(this))
        floatingButton?.setOnTouchListener(DragTouchListener())
        windowManager?.addView(floatingButton, layoutParams)
        return super.onStartCommand(intent, flags, startId)
    }

    inner class DragTouchListener : View.OnTouchListener {
        var lastRawX: Int = 0
        var lastRawY: Int = 0

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val rawX = event.rawX.toInt()
                    val rawY = event.rawY.toInt()
                    // For example, a press at rawX 500 followed by a move to 520 gives deltaX 20,
                    // which moves x from 200 to 220.
                    val deltaX = rawX - lastRawX
                    val deltaY = rawY - lastRawY
                    lastRawX = rawX
                    lastRawY = rawY
                    layoutParams.x += deltaX
                    layoutParams.y += deltaY
                    windowManager?.updateViewLayout(v, layoutParams)
                }
            }
            // Returning false leaves the event to the button's own touch handling, which drives
            // its click and long-click listeners.
            return false
        }
    }
}

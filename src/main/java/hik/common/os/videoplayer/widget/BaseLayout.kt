/*
 * Frame layout that observes the lifecycle of its hosting ComponentActivity, giving subclasses
 * empty lifecycle callbacks to override.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BaseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver
{
    init
    {
        // Registration happens only when the context is a ComponentActivity; in any other context
        // no callback fires.
        getLifecycle()?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner)
    {

    }

    override fun onStart(owner: LifecycleOwner)
    {

    }

    override fun onResume(owner: LifecycleOwner)
    {

    }

    override fun onPause(owner: LifecycleOwner)
    {

    }

    override fun onStop(owner: LifecycleOwner)
    {

    }

    override fun onDestroy(owner: LifecycleOwner)
    {
        // Subclasses that override onDestroy must call super to keep this unregistering.
        getLifecycle()?.removeObserver(this)
    }

    fun getLifecycle() = (context as? ComponentActivity)?.lifecycle
}

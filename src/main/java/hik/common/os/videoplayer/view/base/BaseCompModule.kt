/*
 * Base for a view module tied to a FragmentActivity and a root view. It registers itself as an
 * observer of the activity lifecycle, runs initView and then initListener on create, and
 * unregisters itself on destroy. Visibility, show and hide all act on the root view. The loading,
 * error and toast hooks do nothing until a subclass overrides them. Its lifecycle is the
 * activity's own, so the module and the activity always share one lifecycle state.
 */
package hik.common.os.videoplayer.view.base

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * @ClassName: BaseCompModule
 */
abstract class BaseCompModule(val activity: FragmentActivity, rootView: View) : IBaseCompModule {

    override var isLandscape: Boolean = false

    var rootView: View = rootView

    @Deprecated(message = "冗余，直接使用this即可")
    lateinit var vmStoreOwner: ViewModelStoreOwner

    @Deprecated(message = "冗余，直接使用this即可")
    lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Created on first use and bound to the main looper, so posted work such as the deferred
     * observer registration runs on the UI thread.
     */
    override val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        // If the activity is already created, registration is posted so that the replayed onCreate,
        // and so initView and initListener, run after subclass properties are initialised.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            handler.post { addLcObserver() }
        } else {
            addLcObserver()
        }
    }

    fun addLcObserver() {
        activity.lifecycle.addObserver(this)
    }

    open fun initView() {}

    open fun initListener() {}

    override val lifecycle: Lifecycle get() = activity.lifecycle

    /**
     * initView runs before initListener, so listeners can use views that initView has already
     * looked up.
     */
    override fun onCreate(owner: LifecycleOwner) {
        initView()
        initListener()
    }

    var visibility: Int
        get() = rootView.visibility
        set(value) {
            rootView.visibility = value
        }

    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Removing the observer here stops all further callbacks from this activity and drops the
     * registry's reference to the module.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeLcObserver()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the hidden root view takes no layout space.
     */
    override fun hide() {
        visibility = View.GONE
    }

    /**
     * The lookup searches only the rootView subtree, so views outside this module's root are not
     * found.
     */
    fun <T : View> findViewById(resId: Int): T {
        return rootView.findViewById<T>(resId)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showErrorView() {}

    override fun showToast(message: String) {}

    fun removeLcObserver() {
        activity.lifecycle.removeObserver(this)
    }
}

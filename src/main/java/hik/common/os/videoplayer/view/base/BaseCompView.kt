/*
 * Lets a FrameLayout component follow its host activity by observing the activity's lifecycle and
 * reporting the activity's lifecycle and ViewModelStore as its own. Once activity is set,
 * addLcObserver registers the view. The onCreate callback then runs initView before initListener,
 * and onDestroy or onDetach unregisters the view. Subclasses customise setup only through those
 * two hooks, because the start, resume, pause and stop callbacks are final.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

abstract class BaseCompView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IBaseCompView {

    /**
     *  Activity
     */
    lateinit var activity: FragmentActivity

    /**
     *  このvmStoreOwnerは効果を持たず、直接thisを使用します。
     */
    @Deprecated("冗余，直接使用this即可")
    lateinit var vmStoreOwner: ViewModelStoreOwner

    /**
     * このlifecycleOwnerは効果がありません。this を直接使うことができます。
     */
    @Deprecated("冗余，直接使用this即可")
    lateinit var lifecycleOwner: LifecycleOwner

    override fun showToast(message: String) {}

    open fun initView() {}


    override fun onAttach(activity: FragmentActivity) {}

    fun removeLcObserver() {
        // This reads activity, so calling it before activity is set throws
        // UninitializedPropertyAccessException.
        activity.lifecycle.removeObserver(this)//我们不直接管理生命周期，我们去监听activity的生命周期
    }

    fun addLcObserver() {
        // If the activity is already past CREATED, the registry replays onCreate at once, so
        // initView and initListener run during this call.
        activity.lifecycle.addObserver(this)
    }

    //viewの显示
    override fun show() {
        visibility = View.VISIBLE
    }

    //viewの隐藏
    override fun hide() {
        // Unlike INVISIBLE, GONE also frees the component's layout space.
        visibility = View.GONE
    }

    //IBaseCompView
    override fun onDetach() {
        removeLcObserver()
    }

    //IBaseView
    override fun showLoading() {}

    //IBaseView
    override fun hideLoading() {}

    //IBaseView
    override fun showErrorView() {}

    open fun initListener() {}


    //ViewModelStoreOwner
    override val viewModelStore: ViewModelStore get() =
        activity.viewModelStore



    /**
     * Activityのライフサイクルを返します。
     */
    override val lifecycle: Lifecycle get() = activity.lifecycle

    /**
     *  ビューとリスナーを初期化します。
     */
    override fun onCreate(owner: LifecycleOwner) {
        initView()
        initListener()
    }

    /**
     *  super.onResume()が呼ばれます。
     */
    final override fun onResume(owner: LifecycleOwner) {
        // These callbacks are final so subclasses cannot hook these stages; only the default no-op
        // runs.
        super.onResume(owner)
    }

    /**
     *  super.onPause()が呼ばれます。
     */
    final override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     *  super.onStart()が呼ばれます。
     */
    final override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     *  super.onStop()が呼ばれます。
     */
    final override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     *  ライフサイクルの監視を解除します。
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeLcObserver()
    }
}

/*
 * Keeps the first root view the fragment creates and returns it from later onCreateView calls, so
 * the widgets survive the view being destroyed and built again. onCreateView records in isNewView
 * whether the view is new or reused. onViewCreated reads that flag to call either onNewViewCreated
 * or onViewRestored, and then calls onViewReady. The flag links the two framework calls, so they
 * must run as a pair in that order.
 */
package hik.common.os.videoplayer.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment 基类：首次创建的根视图被保留，之后再次创建视图时复用它。
 * 子类在 onCreateNewView 中创建视图，只在新视图上收到 onNewViewCreated，复用时收到 onViewRestored，
 * 每次视图就绪（新建或复用）都收到 onViewReady。
 */
abstract class BaseCacheFragment : Fragment() {

    /**
     * Set by the first onCreateView. If onCreateNewView returns null, nothing is kept and the next
     * call creates a view again.
     */
    private var cacheView: View? = null

    /**
     * Written in onCreateView and read in the onViewCreated call that follows it.
     */
    private var isNewView = false

    abstract fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    /**
     * 新创建的视图
     */
    open fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * 复用保留的视图时调用（不是新建的视图）
     */
    open fun onViewRestored(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * 视图就绪，新建或复用都会调用
     */
    open fun onViewReady(view: View, savedInstanceState: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val cached = cacheView
        if (cached != null) {
            // A kept view is still attached to the old container until it is taken out here.
            (cached.parent as? ViewGroup)?.removeView(cached)
            // For a reused view, subclasses get onViewRestored instead of onNewViewCreated, so
            // setup in onNewViewCreated runs once per kept view.
            isNewView = false
            return cached
        }
        val view = onCreateNewView(inflater, container, savedInstanceState)
        // The view is kept even if it is null, in which case the next call simply builds a new
        // one.
        cacheView = view
        isNewView = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNewView) {
            onNewViewCreated(view, savedInstanceState)
        } else {
            onViewRestored(view, savedInstanceState)
        }
        // This runs after either branch, so work needed on every display belongs here.
        onViewReady(view, savedInstanceState)
    }
}

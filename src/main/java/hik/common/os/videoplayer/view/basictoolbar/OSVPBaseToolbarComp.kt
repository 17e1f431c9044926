/*
 * This is the base for fragment components that hold a toolbar's buttons and ask their owner to
 * refresh them. Refreshes happen on resume, on configuration change, on a source change across all
 * components, and after a window-mode change. The subclass fills buttonList in registerTools,
 * which runs after each component update. The list is cleared on detach, and the owner reads the
 * same list through IToolbarComponent.buttonList.
 */
package hik.common.os.videoplayer.view.basictoolbar

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

abstract class OSVPBaseToolbarComp<T>(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment), IToolbarComponent<T> {
    override val displayViewOnLoad: Boolean = true
    override val displayViewOnOrientate: Boolean = true
    override val viewDisplayType = ViewDisplayType.UNITY
    override val displayPageOnLoad = true
    override val displayPageOnOrientate = true

    override val buttonList: ArrayList<T> = ArrayList<T>()
    abstract fun registerTools()
    /**
     * The handler is bound to the main looper, so posted refreshes run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    init {

        addPlaySourceChangeListener(object : BaseViewComp.PlaySourceChangeListener {
            override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
                // Only a source change across all components triggers a refresh; a single source
                // change just goes to the superclass.
                toolbarOwner().refreshButtons()
            }

            override fun onPlaySourceChange(
                resource: IOSVPPlayResource?,
                newResource: IOSVPPlayResource?
            ) {
                super.onPlaySourceChange(resource, newResource)
            }
        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        toolbarOwner().refreshButtons()
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        // Tools are registered after the superclass has handled the new component list.
        registerTools()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        toolbarOwner().refreshButtons()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the list stays empty until registerTools runs again.
        buttonList.clear()
    }

    override fun component(): BaseViewComp {
        return this
    }

    override var windowMode: WindowSplitMode
        get() = super.windowMode
        set(value) {
            super.windowMode = value
            //这里post一个消息，刷新下按钮
            mHandler.post {
                toolbarOwner().refreshButtons()
            }
        }
}

/*
 * Extends the player's title-bar add component: its page is a logical resource list, and its title
 * button opens a multi-select screen. displayPage(position, enableSelect) records the selection
 * flag, then shows the page for the current play resource. Rotation is reported to PageTracker,
 * which stops the page in landscape and starts it otherwise. The nested proxy forwards every
 * button property and bar call to a wrapped OSVPAddTitleButton and handles only the click itself.
 */
package hik.business.os.convergence.feature.device.play.comp.add

import android.content.res.Configuration
import android.view.View

import ezpm.callbacks5.PageTracker

import hik.business.os.convergence.feature.device.play.add.MultiSelectResourcesActivity
import hik.business.os.convergence.feature.device.play.add.ui.LogicalResourceFragmentV2
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.titleadd.OSVPAddTitleButton
import hik.common.os.videoplayer.view.tools.titleadd.OSVPTitleAddComp

/**
 * @Description   加号组件，打开加号页面
 */
class HPPAddComp(fragment: BasePlayFragment) : OSVPTitleAddComp(fragment) {
    /**
     * Uses the library's ComponentKey.TITLE_ADD rather than an HPPComponentKey value.
     */
    override val key: IComponentKey = ComponentKey.TITLE_ADD
    /**
     * Last enableSelect passed to displayPage; it stays false until the first call.
     */
    var enableSelect = false

    /**
     * Each call builds a new fragment. Nothing is cached, unlike the preview config component's
     * portrait fragment.
     */
    override fun createLandFragment(): IBaseCompFragment {
        return LogicalResourceFragmentV2()
    }

    override fun createPortFragment(): IBaseCompFragment {
        return LogicalResourceFragmentV2()
    }

    /**
     * position is not used; the page always opens for curPlayResource.
     */
    override fun displayPage(position: Int, enableSelect: Boolean) {
        this.enableSelect = enableSelect
        displayPage(curPlayResource)
    }

    /**
     * A getter, so each read builds a fresh proxy around a new OSVPAddTitleButton, hidden by
     * default. Changes made through one instance do not carry over to the next read.
     */
    override val titleButton: ITitleButton
        get() = OSVPAddTitleButtonProxy(fragment, OSVPAddTitleButton(this), this).apply {
            isVisible = false
        }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Example: rotating to landscape reports the page stopped, and returning to portrait or
        // any other orientation reports it started, both under the name "unknown"; nothing is
        // reported if the fragment has no activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fragment.activity?.let {
                PageTracker.onPageStopped(it, "unknown")
            }
        } else {
            fragment.activity?.let {
                PageTracker.onPageStarted(it, "unknown")
            }
        }
    }

    /**
     * Pass-through ITitleButton whose state lives in the wrapped button; fragment supplies the
     * play sources for the click, and component supplies the page that receives the selection.
     */
    class OSVPAddTitleButtonProxy(
        private val fragment: BasePlayFragment,
        private val button: OSVPAddTitleButton,
        private val component: BaseFragmentComp,
    ) : ITitleButton {

        override var buttonId: String
            get() = button.buttonId
            set(value) {
                button.buttonId = value
            }

        override var buttonSequenceId: Int
            get() = button.buttonSequenceId
            set(value) {
                button.buttonSequenceId = value
            }

        override var imageRes: Int
            get() = button.imageRes
            set(value) {
                button.imageRes = value
            }

        override var isVisible: Boolean
            get() = button.isVisible
            set(value) {
                button.isVisible = value
            }

        override var buttonEnable: Boolean
            get() = button.buttonEnable
            set(value) {
                button.buttonEnable = value
            }

        override var buttonActivated: Boolean
            get() = button.buttonActivated
            set(value) {
                button.buttonActivated = value
            }

        override fun onButtonOperationClick(view: View?) {
            // Returns at once when there are no play sources, so the selector never opens with an
            // empty list.
            if (fragment.allPlaySource.isEmpty()) return
            // The callback gets the selection back and passes it on only if the component's
            // fragment is a multi-window play page; otherwise the selection is dropped.
            MultiSelectResourcesActivity.start(
                fragment.requireContext(),
                fragment.allPlaySource
            ) { select ->
                (component.fragment as? IMultiWindowPlayPage)?.updatePlayResource(select)
            }
        }

        override fun onAddTitleBar(buttonBar: ITitleBarOwner<out ITitleButton>) {
            button.onAddTitleBar(buttonBar)
        }

        override fun refreshButton() {
            button.refreshButton()
        }

        override fun refreshButtonAndNotifyBar() {
            button.refreshButtonAndNotifyBar()
        }
    }
}

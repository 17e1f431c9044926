/*
 * Adds a settings button to the play page's title bar that opens remote configuration for the
 * device behind the current stream. The component itself supplies no control or fragment and is
 * not shown on load or rotation. A click resolves two device records, a site model and a SADP
 * model: it takes them from the current resource when that is an OSCVGCameraPlayResource and from
 * FetchChannels otherwise. It then registers a callback with AccountPrefs keyed by the serial's
 * trailing code and passes both records and the delivered password to DeviceItemClickDelegate in
 * the current activity. Apart from its own icon, the proxy forwards every property and bar call to
 * a wrapped OSVPAddTitleButton.
 */
package hik.business.os.convergence.feature.device.play.comp.add

import android.view.View

import androidx.fragment.app.FragmentActivity

import app.callback6.AccountPrefs
import app.torvarex.AppHelper
import ezpm.util6.DeviceTypeUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.comp.HPPComponentKey
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.view.tools.titleadd.OSVPAddTitleButton
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

/**
 * @Description   标题栏远程配置组件
 */
class HPPRemoteConfigComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment), ITitleButtonContainer {

    override val key: IComponentKey = HPPComponentKey.TITLE_RIGHT_REMOTE

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    /**
     * Neither view nor page is displayed at load or on rotation; the component is used through its
     * title button.
     */
    override val displayViewOnLoad: Boolean = false

    override val displayPageOnLoad: Boolean = false

    override var displayViewOnOrientate: Boolean = false

    override var displayPageOnOrientate: Boolean = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    override fun createLandFragment(): IBaseCompFragment? = null

    override fun createPortFragment(): IBaseCompFragment? = null

    /**
     * Built once at construction, so the title bar always gets the same proxy, unlike the add
     * component's getter.
     */
    override val titleButton: ITitleButton = OSVPAddTitleButtonProxy(this, OSVPAddTitleButton(this))

    class OSVPAddTitleButtonProxy(
        private val component: BaseFragmentComp,
        private val button: OSVPAddTitleButton
    ) : ITitleButton {
        // Created once per proxy and reused for every click; its constructor arguments here are 0
        // and an empty lambda.
        private val delegate = DeviceItemClickDelegate(0) { }

        companion object {
            // Called by SiteResponseMapper's SiteDeviceListener role (which nothing reaches): its effect is in no file.
            @JvmStatic
            fun addTitleButton(model: SiteDeviceModel) {
            }
        }

        // Held in the proxy itself rather than forwarded, so this icon is used and the wrapped
        // button's imageRes is not.
        override var imageRes: Int = R.drawable.ic_icon_preview_setting

        override fun onButtonOperationClick(view: View?) {
            // Camera resources carry their own site model via the presenter; the SADP record is
            // then looked up in SadpServer by that model's serial, and the click does nothing if
            // no device matches.
            if (component.curPlayResource is OSCVGCameraPlayResource) {
                val curPlayResource = component.curPlayResource as OSCVGCameraPlayResource

                val siteDeviceModel = curPlayResource.presenter.siteDeviceModel
                siteDeviceModel.accessType = -1
                val sadpDeviceModel =
                    SadpServer.getInstance().findDevice(siteDeviceModel.deviceSerial)
                if (sadpDeviceModel != null) {
                    clickRemoteConfig(sadpDeviceModel, siteDeviceModel)
                }
            } else {
                // Other resource types fall back to the models held by FetchChannels. The elvis
                // returns end the click if either model is missing, before accessType is changed.
                val sadpDeviceModel = FetchChannels.getInstance().getSadpDeviceModel()
                    ?: return
                val siteDeviceModel = FetchChannels.getInstance().getSiteDeviceModel()
                    ?: return
                siteDeviceModel.accessType = -1
                clickRemoteConfig(sadpDeviceModel, siteDeviceModel)
            }
        }

        /*
         * 点击远程配置
         */
        private fun clickRemoteConfig(sadpDeviceModel: SADPDeviceModel, siteDeviceModel: SiteDeviceModel) {
            // The AccountPrefs event is keyed by the trailing code that DeviceTypeUtils extracts
            // from the SADP serial, not by the full serial.
            val sn = DeviceTypeUtils.extractTrailingCode(sadpDeviceModel.serialNo)
            // Runs when AccountPrefs delivers the event. verifyCode is null if the map has no
            // "password" entry, and the cast throws if that entry is not a String.
            AccountPrefs.getInstance().observeEvent(sn) { map ->
                val verifyCode = map["password"] as String?
                val activity = AppHelper.getInstance().currentActivity as? FragmentActivity
                // Uses whatever activity AppHelper reports as current when the callback runs; if
                // that is not a FragmentActivity, the event is ignored.
                if (activity != null) {
                    delegate.clickRemoteConfig(activity, siteDeviceModel, sadpDeviceModel, "admin", verifyCode)
                }
            }
        }

        override fun refreshButtonAndNotifyBar() {
            button.refreshButtonAndNotifyBar()
        }

        override fun refreshButton() {
            button.refreshButton()
        }

        override fun onAddTitleBar(buttonBar: ITitleBarOwner<out ITitleButton>) {
            button.onAddTitleBar(buttonBar)
        }

        // The remaining members pass straight through to the wrapped button, so its state is the
        // button's state.
        override var isVisible: Boolean
            get() = button.isVisible
            set(value) {
                button.isVisible = value
            }

        override var buttonSequenceId: Int
            get() = button.buttonSequenceId
            set(value) {
                button.buttonSequenceId = value
            }

        override var buttonId: String
            get() = button.buttonId
            set(value) {
                button.buttonId = value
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
    }
}

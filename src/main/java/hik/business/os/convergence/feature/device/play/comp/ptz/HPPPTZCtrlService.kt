package hik.business.os.convergence.feature.device.play.comp.ptz

import app.dispatch10.SwitchingCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.play.FetchChannels
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ
import hik.business.os.convergence.feature.device.play.ptz.model.HPPMiveTroInfo
import hik.business.os.convergence.feature.device.play.ptz.prsenter.BasePTZPresenter
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter
import hik.business.os.convergence.model.bean.isapi.response.MiveTroBean
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.model.OSVPPresetInfo
import java.util.concurrent.CountDownLatch

/**
 * The PTZ and stream requests of one played channel, for HPPPtzControl and HPPChannelControl
 * (written from those callers). It hands each request to the PTZ presenter of the way the channel
 * is played: OblatixPTZPresenter for cloud play, DevicePTZPresenter (the device's ISAPI over its
 * HTTP port, with the credentials the channel fetch used) otherwise, and turns the player's command
 * numbers into the presenters' HPC_PTZ actions. With no presenter (a resource that is not a
 * camera channel of this program) each request fails with the presenters' own failure form.
 */
class HPPPTZCtrlService(private val playResource: IOSVPPlayResource?) {

    private val ptzPresenter: BasePTZPresenter? by lazy { createPresenter() }

    @Volatile
    private var presetLatch: CountDownLatch? = null

    @Volatile
    private var presetLoaded = false

    private fun createPresenter(): BasePTZPresenter? {
        val resource = playResource as? OSCVGCameraPlayResource ?: return null
        val preview = resource.presenter
        val presenter: BasePTZPresenter = if (preview.isOblatixPlay()) {
            OblatixPTZPresenter(preview.siteDeviceModel)
        } else {
            val channels = FetchChannels.getInstance()
            DevicePTZPresenter(preview.getIPAddress(), preview.getHttpPort(), channels.userName, channels.password, false)
        }
        presenter.setCurrentChannel(resource.originData)
        return presenter
    }

    private fun failCommon(callback: IPreviewContract.ICommonActionCallback) {
        // The presenters' own failure form for a request that could not be sent.
        callback.onFailed(App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
    }

    /** A null bean reports a failure (IChannelStreamInfoCallback). */
    fun getStreamInfo(
        callback: IPreviewContract.IChannelStreamInfoCallback,
        channelNo: Int?,
        isMainStream: Boolean
    ) {
        val presenter = ptzPresenter ?: return callback.onResult(null)
        presenter.getStreamInfo(callback, channelNo ?: -1, isMainStream)
    }

    /**
     * Blocks the calling (IO) thread until the presenter answers; null when the list could not be
     * loaded.
     */
    fun getPresetList(error: ErrorEntity): List<IOSVPMiveTro>? {
        val presenter = ptzPresenter ?: return null
        val list = ArrayList<IOSVPMiveTro>()
        val latch = CountDownLatch(1)
        presetLatch = latch
        presetLoaded = false
        // SwitchingCallback.onCallback hands the answer to handlePresetList (it reads no kind).
        presenter.requestPresetList(SwitchingCallback(0, this, list))
        latch.await()
        return if (presetLoaded) list else null
    }

    fun gotoPreset(id: String, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        presenter.onPresetAction(id.toInt(), callback)
    }

    fun editPreset(id: String, name: String, callback: IPreviewContract.IPresetOperationCallback) {
        val presenter = ptzPresenter
            ?: return callback.onFailed(id.toInt(), App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
        presenter.onSetPreset(name, id.toInt(), callback)
    }

    fun setPreset(presetInfo: OSVPPresetInfo, callback: IPreviewContract.IPresetOperationCallback) {
        val presenter = ptzPresenter
            ?: return callback.onFailed(presetInfo.id, App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
        presenter.onSetPreset(presetInfo.name, presetInfo.id, callback)
    }

    fun deletePreset(id: String, callback: IPreviewContract.IPresetOperationCallback) {
        val presenter = ptzPresenter
            ?: return callback.onFailed(id.toInt(), App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
        presenter.onDeletePreset(id.toInt(), callback)
    }

    /** Stores the channel's lock capabilities on the play resource (its ptzControlCapBean). */
    fun getPTZControlCapabilities() {
        val presenter = ptzPresenter ?: return
        presenter.getPtzControlCap(object : IPreviewContract.IPTZControlCapCallback {
            override fun onFailed(msg: String?, errorCode: String?) {
            }

            override fun onSuccess(bean: hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean?) {
                (playResource as? OSCVGCameraPlayResource)?.ptzControlCapBean = bean
            }
        })
    }

    /** Answers whether the channel's PTZ capabilities hold the self check (false on failure). */
    fun getPTZSelfCheckCapability(callback: (Boolean) -> Unit) {
        val presenter = ptzPresenter ?: return callback(false)
        presenter.getPtzChannelCap(object : IPreviewContract.IPTZChannelCapCallback {
            override fun onFailed(msg: String?, errorCode: String?) {
                callback(false)
            }

            override fun onSuccess(bean: hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean?) {
                (playResource as? OSCVGCameraPlayResource)?.ptzChanelCapBean = bean
                callback(bean?.isSupportPTZSelfCheck == true)
            }
        })
    }

    fun ptzSelfCheck(callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        presenter.ptzSelfCheck(callback)
    }

    fun ptzWiper(callback: IPreviewContract.IWiperActionCallback) {
        val presenter = ptzPresenter
            ?: return callback.onFailed(App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
        // One press runs the wiper: state 0 sends "on" (1 would send "off").
        presenter.onWiperAction(0, callback)
    }

    fun ptzLockControl(lock: Boolean, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        presenter.ptzLockControl(lock, callback)
    }

    fun getPtzLockStatus(callback: IPreviewContract.IPTZLockStatusCallback) {
        val presenter = ptzPresenter
            ?: return callback.onFailed(App.sInstance!!.getString(R.string.kOSCVGOperationFail), "OSCVG000012")
        presenter.getPtzLockStatus(callback)
    }

    /** The player's move commands (OSVPPtzPortControlFragment.getCmdByDir, the rotate buttons). */
    fun ptzMove(command: Int, speed: Int, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        val mode = when (command) {
            0 -> HPC_PTZ.MOVE.PTZ_MOVE_TOP
            1 -> HPC_PTZ.MOVE.PTZ_MOVE_DOWN
            2 -> HPC_PTZ.MOVE.PTZ_MOVE_LEFT
            3 -> HPC_PTZ.MOVE.PTZ_MOVE_RIGHT
            4 -> HPC_PTZ.MOVE.PTZ_MOVE_TOP_LEFT
            5 -> HPC_PTZ.MOVE.PTZ_MOVE_TOP_RIGH
            6 -> HPC_PTZ.MOVE.PTZ_MOVE_DOWN_LEFT
            7 -> HPC_PTZ.MOVE.PTZ_MOVE_DOWN_RIGHT
            21 -> HPC_PTZ.MOVE.PTZ_MOVE_ROTATE_LEFT
            22 -> HPC_PTZ.MOVE.PTZ_MOVE_ROTATE_RIGHT
            else -> HPC_PTZ.MOVE.PTZ_MOVE_STOP
        }
        val cmd = presenter.transferPTZMoveCmd(mode)
        presenter.onPTZMove(mode, cmd.pan * speed, cmd.tilt * speed, cmd.rotate?.let { it * speed }, callback)
    }

    fun ptzStop(callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        presenter.onPTZMove(HPC_PTZ.MOVE.PTZ_MOVE_STOP, 0, 0, null, callback)
    }

    /** 9 zooms in, 10 out, 0 stops (the zoom buttons of the PTZ fragments). */
    fun ptzZoom(command: Int, speed: Int, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        val mode = when (command) {
            9 -> HPC_PTZ.ZOOM.PTZ_ZOOM_UP
            10 -> HPC_PTZ.ZOOM.PTZ_ZOOM_DOWN
            else -> HPC_PTZ.ZOOM.PTZ_ZOOM_STOP
        }
        presenter.onZoomAction(mode, presenter.transferPTZCmd(mode).value * speed, callback)
    }

    /** 14 focus in, 15 out, 0 stops (the focus buttons of the PTZ fragments). */
    fun ptzFocus(command: Int, speed: Int, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        val mode = when (command) {
            14 -> HPC_PTZ.FOCUS.PTZ_FOCUS_UP
            15 -> HPC_PTZ.FOCUS.PTZ_FOCUS_DOWN
            else -> HPC_PTZ.FOCUS.PTZ_FOCUS_STOP
        }
        presenter.onFocusAction(mode, presenter.transferPTZCmd(mode).value * speed, callback)
    }

    /** 16 opens the iris (amplify), 17 closes it (shrink), 0 stops. */
    fun ptzIris(command: Int, speed: Int, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        val mode = when (command) {
            16 -> HPC_PTZ.IRIS.PTZ_IRIS_UP
            17 -> HPC_PTZ.IRIS.PTZ_IRIS_DOWN
            else -> HPC_PTZ.IRIS.PTZ_IRIS_STOP
        }
        presenter.onIrisAction(mode, presenter.transferPTZCmd(mode).value * speed, callback)
    }

    /** Command 20 starts the auto pan; HPPPtzControl stops it through ptzStop. */
    fun ptzAutoPan(command: Int, speed: Int, callback: IPreviewContract.ICommonActionCallback) {
        val presenter = ptzPresenter ?: return failCommon(callback)
        val cmd = presenter.transferPTZCmd(HPC_PTZ.AUTOPAN.PTZ_AUTOPAN_START)
        presenter.onAutoPanAction(true, cmd.value * speed, callback)
    }

    companion object {
        /**
         * The preset list answer (SwitchingCallback.onCallback): fills the list getPresetList waits
         * on and wakes it. A null answer leaves the list empty and counts as a failure.
         */
        @JvmStatic
        fun handlePresetList(service: HPPPTZCtrlService, list: ArrayList<*>, result: List<MiveTroBean>?) {
            @Suppress("UNCHECKED_CAST")
            val presets = list as ArrayList<IOSVPMiveTro>
            result?.forEach {
                presets.add(HPPMiveTroInfo(it.id, it.presetName, it.isEnabled, it.maxPresetNameLen))
            }
            service.presetLoaded = result != null
            service.presetLatch?.countDown()
        }
    }
}

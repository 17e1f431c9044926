/*
 * Declares the view and presenter contract for the detector status screen. The presenter loads
 * status by zone ID or sub-device serial, takes a domain and access attribute through
 * updatePolicy, and handles PIR camera capture and smoke mute-voice actions. The view renders a
 * DetectorStatusUiState and shows or hides loading and refresh indicators.
 */
package hik.common.os.axalarmmodule.status.detector

import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp

class DetectorStatusContract {

    interface View: BaseContract.View {

        fun renderDetectorStatus(state: DetectorStatusUiState)

        /**
         * error defaults to false, so a call with no argument ends the refresh in the non-error
         * state.
         */
        fun stopScrollRefresh(error: Boolean = false)

        fun showPirCamCaptureLoading(loading: Boolean)

        fun pircamCapSuccess()

        fun forwardDeviceInfo(propShadowItemList: List<MultiPropShadowResp.PropShadowItem>)

        fun showMuteVoiceLoading(loading: Boolean)

    }

    interface Presenter: BaseContract.Presenter {

        /**
         * Both IDs are nullable, and showLoading defaults to false.
         */
        fun getDetectorStatus(zoneId: String?, subSerialNumber: String?, showLoading: Boolean = false)

        fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo)

        fun ctrlPirCamCapture(subSerialNumber: String?)

        fun updatePolicy(domain: String?, accessAttrib: String?)

        fun showMuteVoiceInfo(deviceSerial: String)

        fun actionSmokeMuteVoice()

    }


}

/*
 * Click handler for the detector status screen. It either starts a manual capture request for the
 * device or opens the add-PIR-camera screen, and in both cases uses the device id from the
 * activity's extDevInfo.
 */
package app.detector.mapping

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.external.DetectorStatusActivity
import com.hikvision.hikconnect.axiom2.external.DetectorStatusPresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity

// mode 0 triggers a manual capture, any other mode opens the PIR camera page of the zone
class ZoneClickListener(val activity: DetectorStatusActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> triggerCam(activity.mPresenter, activity)
            else -> gotoMap(activity)
        }
    }

    /**
     * The waiting dialog is shown before the request starts, and PircamCaptureObserver.finally_
     * closes it. The device id is sent together with presenter.userId.
     */
    private fun triggerCam(presenter: DetectorStatusPresenter, view: DetectorStatusActivity) {
        val devId = view.extDevInfo.id
        presenter.view.showWaitingDialog()
        val observable = Axiom2HttpUtil.getPictureDevicePush(presenter.userId, devId)
        presenter.subscribeAsync(observable, PircamCaptureObserver(presenter, presenter.view))

    }

    /**
     * Passes extDevInfo.id as the zone id extra that AddPircamActivity receives.
     */
    private fun gotoMap(activity: DetectorStatusActivity) {
        val statusCode = DetectorStatusActivity.statusCode
        val zoneId = activity.extDevInfo.id
        val intent = Intent(activity, AddPircamActivity::class.java)
        intent.putExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", zoneId)
        activity.startActivity(intent)
    }

}

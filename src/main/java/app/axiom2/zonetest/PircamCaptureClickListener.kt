/*
 * Routes PIR camera capture clicks: action 0 starts a new capture, and any other action opens the
 * full-size picture page.
 */
package app.axiom2.zonetest

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamImageDetailActivity
import java.util.Locale
import java.util.UUID

class PircamCaptureClickListener(
    private val activity: PircamCaptureTestActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0->{
                val presenter = activity.presenter ?: return
                // Each capture gets a fresh id, which is a UUID with its hyphens removed and in
                // lower case, giving 32 hex characters. The reply callback stores this id in the
                // task cache.
                presenter.taskId = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
                // Trigger network request
                val request = CtrlPircamCaptureReq().apply { taskID = presenter.taskId }
                val view = presenter.view
                view.showWaitingDialog()
                val observable = Axiom2HttpUtil.ctrlPircamCapture(presenter.deviceId,presenter.zoneId,request)
                // Mode 2 makes the callback start the countdown, cache the task and begin polling.
                presenter.subscribeAsync(observable,PircamCaptureCallback(presenter,view,2))
            }
            else->{
                // 跳转到大图详情页面
                val url = activity.taskId
                val intent = Intent(activity, PircamImageDetailActivity::class.java)
                url?.let{
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_URL",it)
                }
                activity.startActivity(intent)
            }
        }
    }
}

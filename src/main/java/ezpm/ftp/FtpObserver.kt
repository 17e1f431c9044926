/*
 * Receives the results of the FTP requests for FTPPresenter and updates FTPActivity. In mode 0,
 * onNext stores each FTPNotificationCapResp or FTPNotificationList it gets on the presenter, and
 * onComplete reads both back, so those values must arrive before completion. When both lists are
 * non-empty, onComplete shows the pager and save button; otherwise it shows the FTP layout. In any
 * other mode each response is cast to ResponseStatus and produces a save-success toast. Both modes
 * dismiss the waiting dialog on error.
 */
package ezpm.ftp

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationList
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPPresenter
import ezpm.arcconfig.ConfigPagerAdapter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

// Mode 0 loads the FTP notification capability and list; any other mode handles a save result.
class FtpObserver(private val presenter: FTPPresenter, view: PresenterView, private val mode:Int) :
    BaseISAPISubscriber<Any>(view){
    /**
     * The pager is shown only when the capability list and the notification list each hold at
     * least one entry; an empty or missing list falls through to showFtpLayout.
     */
    override fun onComplete() {
        when(mode){
            0->{
                (presenter.view as BaseActivity).dismissWaitingDialog()
                val notificationCap = presenter.notificationCap
                val ftpNotificationList = notificationCap?.ftpNotificationList
                if (ftpNotificationList != null && ftpNotificationList.isNotEmpty()) {
                    val notificationList = presenter.notificationList
                    val list = notificationList?.ftpNotificationList
                    if (list != null && list.isNotEmpty()) {
                        val list2: List<FTPNotificationResp> =
                            presenter.notificationList?.ftpNotificationList!!
                        (presenter.view as FTPActivity).let {
                            it.binding.rgFtp.visibility = View.VISIBLE
                            it.binding.viewPager.visibility = View.VISIBLE
                            it.binding.btnSave.visibility = View.VISIBLE
                            it.binding.rlyLoad.visibility = View.GONE
                            // Clearing first keeps a repeated load from adding the same
                            // notifications twice.
                            it.items.clear()
                            it.items.addAll(list2)
                            // The page count is list2.size, so page positions line up with the
                            // order of items.
                            it.pagerAdapter = ConfigPagerAdapter(it.supportFragmentManager, list2.size, 1)
                            it.binding.viewPager.adapter = it.pagerAdapter
                        }

                        // Returning here skips the showFtpLayout fallback below.
                        return
                    }
                }
                (presenter.view as FTPActivity).showFtpLayout()
            }
            else ->{
                super.onComplete()
            }
        }
    }

    override fun onError(e: Throwable) {
        when(mode){
            0->{
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
                (presenter.view as FTPActivity).showFtpLayout()
            }
            else ->{
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    /**
     * In mode 0, objects of any other type are ignored; in other modes, anything that is not a
     * ResponseStatus makes the cast throw.
     */
    override fun onNext(t: Any) {
        when(mode){
            0->{
                if (t is FTPNotificationCapResp) {
                    presenter.notificationCap = t
                } else if (t is FTPNotificationList) {
                    presenter.notificationList = t
                }
            }
            else ->{
                (t as ResponseStatus)
                (presenter.view as BaseActivity).dismissWaitingDialog()
                (presenter.view as BaseActivity).showToast(R.string.save_success)
            }
        }

      }
}

/*
 * Feeds the results of one combined request stream into the fragment: capability and info
 * responses are stored on it, and a user-list response sets the log grid's visibility. onComplete
 * reads the stored capability and info, so it relies on those values having arrived through onNext
 * first. It then shows or hides the tamper-detection row and ends loading. Errors end loading and
 * show a message instead.
 */
package app.maintain

import android.view.View

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

import app.util4.DeviceConfigCache

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment
import hik.business.os.convergence.feature.alarmhost.service.handleError

class MaintainCapSubscriber(val fragment: MaintainFragment) : io.reactivex.Observer<Any> {
    override fun onComplete() {
        // The row appears whenever the capability carries the field at all, whatever its value; a
        // null capability hides the row.
        if (fragment.systemManageCap?.manageCap?.tamperDetectionEnabled!=null){
            fragment!!.binding.tamperDetectionLayout.visibility=View.VISIBLE
            fragment!!.binding.tamperDetectionDivider.visibility=View.VISIBLE
            // The icon shows the stored setting, and a null info or null flag shows the off icon.
            fragment!!.binding.ivTamperDetection.setImageResource(
                if (true == fragment!!.systemManageInfo?.manage?.tamperDetectionEnabled)
                    R.drawable.autologin_on
                else
                    R.drawable.autologin_off)
        }else{
            fragment!!.binding.tamperDetectionLayout.visibility=View.GONE
            fragment!!.binding.tamperDetectionDivider.visibility=View.GONE
        }

        fragment.hideLoading()


    }

    override fun onError(e: Throwable) {
        fragment.hideLoading()
        fragment.showError(handleError(e))
    }

    override fun onNext(body: Any) {
        if (body is SystemManageCapResp){
            fragment.systemManageCap = body
        }
        if (body is SystemManageInfo){
            fragment.systemManageInfo = body
        }
        if (body is CloudUserManageListCondResp){
            // Takes the first entry whose user name equals the cached device name; with no match,
            // nothing changes.
            body.cloudUserManageList?.list?.firstOrNull {
                    item ->
                item.cloudUserManage?.userName == DeviceConfigCache.getInstance().deviceNameOrEmpty
            }?.cloudUserManage?.remotePermission?.let {
                // Set on the companion, so it is shared across fragment instances. For example,
                // logOrStateCheck true gives glLogHidden true and the grid VISIBLE, while false or
                // null gives GONE.
                MaintainFragment.glLogHidden = it.logOrStateCheck == true
                fragment!!.binding.glLog.visibility = if (!MaintainFragment.glLogHidden)View.GONE else View.VISIBLE
            }
        }
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        // Handing the subscription to the fragment lets it be disposed along with the fragment.
        fragment.disposable.add(d)
    }
}

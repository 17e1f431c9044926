/*
 * Applies the result of a tamper-detection write. On success it copies the sent flag into the
 * fragment's stored info and redraws the icon from it. On failure it ends loading and shows the
 * error.
 */
package app.maintain

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment
import hik.business.os.convergence.feature.alarmhost.service.handleError

class TamperSwitchSubscriber(val fragment: MaintainFragment?,val info: SystemManageInfo) : io.reactivex.Observer<Any> {
  override fun onComplete() {
  }

  override fun onError(e: Throwable) {
    fragment!!.hideLoading()
    fragment!!.showError(handleError(e))
  }

  override fun onNext(body: Any) {
    // Asserts the response type, and a different type throws before loading is hidden.
    body as BaseResponseStatusResp
    fragment!!.hideLoading()
    // The stored info changes only after the device accepts the write. If the stored info or its
    // manage part is null, nothing is copied and the icon shows off.
    fragment!!.systemManageInfo?.apply {
      manage?.tamperDetectionEnabled = info.manage?.tamperDetectionEnabled
    }
    if (fragment!!.systemManageInfo?.manage?.tamperDetectionEnabled == true){
      fragment!!.binding.ivTamperDetection.setImageResource(R.drawable.autologin_on)
    }else{
      fragment!!.binding.ivTamperDetection.setImageResource(R.drawable.autologin_off)
    }
  }

  override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
    fragment!!.disposable.add(d)
  }
}

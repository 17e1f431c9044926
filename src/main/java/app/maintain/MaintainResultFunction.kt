/*
 * Handles the outcome of a reboot request, with mode choosing the branch. Mode 0 treats the value
 * as a success response: it ends loading, shows a toast, opens the site detail route when the site
 * is known, and finishes the activity. Any other mode treats the value as a Throwable and shows
 * its message.
 */
package app.maintain

import android.app.Activity

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import app.navigation.EntryProvider

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment
import hik.business.os.convergence.feature.alarmhost.service.handleError
import hik.business.os.convergence.model.repository.RepositoryManager

import java.util.LinkedHashMap

import kotlin.Unit

class MaintainResultFunction(val fragment: MaintainFragment?,val mode: Int) : Function1<Any?, Any> {

  override fun invoke(value: Any?): Any {
    val i = mode
    val result = value
    if (i == 0) {
      // The cast only checks the type, and the response itself is not read.
      val responseStatus = result as ResponseStatus?
      fragment!!.hideLoading()
      CommonUtils2.showLongToast(fragment!!.requireContext(), fragment!!.getString(R.string.reboting_device))
      val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(fragment!!.deviceId)
      val siteId = siteDeviceInfo?.siteId
      // The route opens only while the fragment is attached and the site id is non-empty, but the
      // activity is finished in either case.
      if (fragment!!.activity != null && siteId?.isNotEmpty() == true) {
        val hashMap = LinkedHashMap<String, String>()
        val siteModel: Any? = RepositoryManager.getInstance().getSiteDataById(siteId)
        // The site model is passed to the route as a JSON string under the key siteModel.
        hashMap["siteModel"] = GsonUtils.GSON.toJson(siteModel)
        EntryProvider.getFrameEntry().openRoute("site_detail_page", hashMap)
      }
      val activity: Activity? = fragment!!.activity
      activity?.finish()
    } else {
      val error = result as Throwable?
      fragment!!.hideLoading()
      // This branch needs a non-null Throwable.
      fragment!!.showError(handleError(error!!))
    }
    return Unit
  }


}

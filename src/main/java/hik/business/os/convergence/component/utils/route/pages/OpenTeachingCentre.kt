/*
 * Route action that gets the video list URL and opens it in CommonWebViewActivity, titled with the
 * teaching centre string resource, from the given FragmentActivity.
 */
package hik.business.os.convergence.component.utils.route.pages

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import app.common.AppHelpers.getVideoListUrl

object OpenTeachingCentre : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        // 打开教学中心网页
        val url = getVideoListUrl()
        CommonWebViewActivity.startWithType(activity, R.string.kOSCVGTeachingCentre, url, 1)
    }
}

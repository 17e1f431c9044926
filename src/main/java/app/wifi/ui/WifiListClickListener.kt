/*
 * Handles clicks inside the Wi-Fi list dialog: mode 0 dismisses it, and any other mode animates
 * the clicked view and rescans Wi-Fi.
 */
package app.wifi.ui

import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import app.core.DispatchRunnable
import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment

class WifiListClickListener(private val fragment: WifiListFragment,
                            private val mode: Int) : View.OnClickListener {


    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                //关闭弹窗
                fragment.dismiss()
            }
            else -> {
                //展示wifi搜索动画
                val animation = AnimationUtils.loadAnimation(fragment.context,R.anim.arming_loading)
                // A linear interpolator keeps the animation at a constant speed.
                val linearInterpolator = LinearInterpolator()
                animation.interpolator = linearInterpolator
                view.startAnimation(animation)
                //搜索wifi热点
                val context = fragment.context
                val wifiScanList = CommonUtils2.getWifiScanList()

                // A non-empty scan is handed, with the view and fragment, to a DispatchRunnable
                // posted 2000 ms later on a Handler bound to the current thread's looper. An empty
                // scan is written to the adapter at once, clearing the list if the adapter exists.
                if (wifiScanList.isNotEmpty()){
                    Handler().postDelayed(DispatchRunnable(view,fragment,wifiScanList,false,11), 2000)
                }else{
                    fragment.wifiListAdapter?.let {
                        it.wifiInfoList = wifiScanList
                        it.notifyDataSetChanged()
                    }
                }

                Logger2.debug("敏捷18期",wifiScanList.toString())
            }
        }

    }
}

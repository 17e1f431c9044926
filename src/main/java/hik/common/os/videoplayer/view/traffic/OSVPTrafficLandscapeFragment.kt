/*
 * Landscape traffic fragment that shows only the rate string and ignores the total. Its layout is
 * osvp_main_traffic_landscape_layout, and the rate text's top margin is adjusted on tablets.
 */
package hik.common.os.videoplayer.view.traffic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.core.AppUtils2

import hik.common.os.videoplayer.R

class OSVPTrafficLandscapeFragment : OSVPTrafficFragment() {

    /**
     * Looked up on each access, so it is null before the view exists or after it is destroyed, and
     * displayTraffic then does nothing.
     */
    private val rateText: TextView?
        get() = view?.findViewById(R.id.rate_text)

    override fun displayTraffic(rate: String, total: String) {
        rateText?.text = rate;
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.osvp_main_traffic_landscape_layout, container, false)
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        context?.run {
            rateText?.let { text ->
                val params = text.layoutParams as ConstraintLayout.LayoutParams;
                // 大屏时调整在最优上
                params.topMargin = if (playParam?.isPad == true) {
                    AppUtils2.dpToPx(44.0f)
                } else {
                    0;
                }
                text.layoutParams = params
            }
        }
    }

}

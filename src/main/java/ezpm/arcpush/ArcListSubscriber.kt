/*
 * Handles the response that lists alarm receiver centers for the push fragment. It appends every
 * returned entry to the fragment's items, then reveals and labels one layout row for each of the
 * first four entries.
 */
package ezpm.arcpush

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SendArcListResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.NewArcPushFragment
import ezpm.subscriber.BaseISAPISubscriber

class ArcListSubscriber(val fragment: NewArcPushFragment) : BaseISAPISubscriber<SendArcListResp>(fragment) {
    override fun finally_() {
        fragment.dismissWaitingDialog()
    }

    override fun onNext(
        response: SendArcListResp,
    ) {
        // A null list returns at once, leaving items and every row unchanged.
        val list = response.sendARCList ?: return
        // Items receives all entries, even those past the fourth that get no row.
        fragment.items.addAll(list)

        // Only the first four receiver centers have a slot in the layout.
        list.forEachIndexed { index, sendArcListBean ->
            val binding = fragment.binding!!
            // When sendARC is null, the null id is passed on to the format string.
            val data = sendArcListBean.sendARC
            // With six entries, indexes 0 to 3 fill rows 1 to 4, while indexes 4 and 5 fall to
            // else and show nothing.
            when (index) {
                0 -> {
                    binding.lyArc1.visibility = View.VISIBLE
                    binding.arcIdText1.text =
                        fragment.getString(R.string.ax2_alarmReceiverCenter_ID, data?.id)
                }

                1 -> {
                    binding.lyArc2.visibility = View.VISIBLE
                    binding.arcIdText2.text =
                        fragment.getString(R.string.ax2_alarmReceiverCenter_ID, data?.id)
                }

                2 -> {
                    binding.lyArc3.visibility = View.VISIBLE
                    binding.arcIdText3.text =
                        fragment.getString(R.string.ax2_alarmReceiverCenter_ID, data?.id)
                }

                3 -> {
                    binding.lyArc4.visibility = View.VISIBLE
                    binding.arcIdText4.text =
                        fragment.getString(R.string.ax2_alarmReceiverCenter_ID, data?.id)
                }

                else -> {

                }
            }
        }
    }

}

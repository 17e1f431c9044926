package ezpm.arcconfig

import android.view.View
import ezpm.dialog9.OnActionItemClickListener
import com.hikvision.hikconnect.axiom2.constant.ArcMultiEnum

class ProtocolSelectListener(
    val owner: ArcConfigPanel
) : OnActionItemClickListener {
    /**
     * position indexes pickerState.multiList. company is set first because both
     * visibility checks below read it. The PIR camera layout shows only for companies listed in
     * pircamUploadModeList, and the HTTP host only for FranceARC.
     */
    override fun onActionItemClick(position: Int) {
        val httpHost = owner.httpHostLayout
        val pirCam = owner.pirCamLayout
        owner.company = owner.pickerState.multiList[position].subtitle
        owner.multiText.text = owner.pickerState.multiList[position].title
        val items = owner.arcCap?.pircamUploadModeList
        var matched = items?.firstOrNull { company -> company.company == owner.company }
        if (matched != null) {
            pirCam.visibility = View.VISIBLE
        } else {
            pirCam.visibility = View.GONE
        }
        if (owner.company == ArcMultiEnum.FranceARC.value) {
            httpHost.visibility = View.VISIBLE
        } else {
            httpHost.visibility = View.GONE
        }
    }
}

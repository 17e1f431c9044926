/*
 * Handles a pick from the addressing list: the entry's type goes into serverTypeValue and its name
 * into serverTypeText, then the eHome info stored for arcIndex fills the address input and sets
 * the label.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import ezpm.dialog9.OnActionItemClickListener

class ServerTypeItemClickListener(
    val panel: ArcConfigPanel,
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        with(panel) {
            val entry = pickerState.addressingList[position]
            val selectedType = entry.type.type
            serverTypeValue = selectedType
            serverTypeText.setText(entry.type.resId)

            // Show the stored eHome address that matches the selected server type.
            val newType = serverTypeValue!!

            val hikActivity = activity
            val addressLabel = serverText
            val addressText = serverAddInput
            // A null configHost or missing eHome info passes null text, which leaves the input
            // empty.
            val currentEHome = (configHost as ArcConfigActivity?)?.getEHomeInfo(arcIndex)

            // HOST selects hostName and the domain name label, and any other type selects
            // ipAddress and the server address label.
            val showHostLabel = newType == EHomeServerTypeEnum.HOST.type
            addressText.setText(
                if (showHostLabel) currentEHome?.hostName else currentEHome?.ipAddress,
            )

            val labelRes =
                if (showHostLabel) R.string.ax2_DomainName else R.string.kServerAddress
            addressLabel.setText(hikActivity.getString(labelRes))
        }
    }
}

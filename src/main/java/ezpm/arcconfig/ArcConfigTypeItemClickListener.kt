package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import ezpm.dialog9.OnActionItemClickListener

/**
 * Applies the chosen add type to the panel and fills the address field from the stored ARC
 * configuration for the given arcIndex.
 */
class ArcConfigTypeItemClickListener(
    val panel: ArcConfigPanel,
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        with(panel) {
            val clickedItem = pickerState.addrTypeList[position]
            val selectedType = clickedItem.value.type
            // serverTypeValue is set before being read back non-null, so the assertion below cannot
            // fail.
            serverTypeValue = selectedType
            serverTypeText.setText(clickedItem.value.nameResId)

            // Show the stored server address or host name that matches the selected type.
            val newHostText = serverTypeValue!!

            val hikActivity = activity
            val addressLabel = serverText
            val addressText = serverAddInput

            // Try to recover the previous configuration to pre-fill the input.
            val existing = (configHost as ArcConfigActivity?)?.getArcConfig(arcIndex)

            // Only AddTypeEnum.HOST shows the host name. Every other type shows the IP address. A
            // missing configuration leaves the field empty.
            val hostName = newHostText == AddTypeEnum.HOST.type
            addressText.setText(
                if (hostName) existing?.hostName else existing?.ipAddress,
            )

            // Update the <Server Address> / <Domain Name> label to match the new selection.
            val labelRes =
                if (hostName) R.string.ax2_DomainName else R.string.kServerAddress
            addressLabel.setText(hikActivity.getString(labelRes))
        }
    }
}

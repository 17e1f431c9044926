/*
 * Switches the panel to the picked protocol: the server fields are refilled when leaving or
 * entering EHOME, then the picked subtitle becomes authName and updateForProtocol applies it with
 * the stored protocol version.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import ezpm.dialog9.OnActionItemClickListener

class ProtocolItemClickListener(
    val panel: ArcConfigPanel,
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        with(panel) {
            val views = basicViews
            val classPickerState = pickerState

            // Re-picking the current protocol does nothing.
            if (views.authName == classPickerState.protocolList[position].subtitle) return

            // Leaving EHOME calls fillEHomeServer and entering it calls fillServerAddress, so
            // changes between other protocols refill nothing.
            if (views.authName == ProtocolTypeEnum.EHOME.type) {
                fillEHomeServer()
            } else if (classPickerState.protocolList[position].subtitle == ProtocolTypeEnum.EHOME.type) {
                fillServerAddress()
            }

            views.authName = classPickerState.protocolList[position].subtitle
            updateForProtocol(views.authName, classPickerState.protocolVersion)
        }
    }
}

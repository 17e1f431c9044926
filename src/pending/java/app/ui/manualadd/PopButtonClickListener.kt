package app.ui.manualadd

import android.view.View

import hik.business.os.convergence.feature.device.add.manual.DeviceConfigPop

// Click listener for the buttons of a DeviceConfigPop; [mode] 0 only closes the pop,
// the other modes report 1, 2 or 3 to the pop's onClick callback before closing it.
class PopButtonClickListener(
    val pop: DeviceConfigPop,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                pop.dismiss()
            }
            1 -> {
                pop.onClick.invoke(1)
                pop.dismiss()
            }
            2 -> {
                pop.onClick.invoke(2)
                pop.dismiss()
            }
            else -> {
                pop.onClick.invoke(3)
                pop.dismiss()
            }
        }
    }
}

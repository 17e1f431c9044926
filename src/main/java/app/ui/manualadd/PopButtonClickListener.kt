package app.ui.manualadd

import android.view.View

import hik.business.os.convergence.feature.device.add.manual.DeviceConfigPop

// Click listener for the buttons of a DeviceConfigPop; [mode] 0 only closes the pop,
// the other modes report 1, 2 or 3 to the pop's resultCallback before closing it.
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
                pop.resultCallback!!.invoke(1)
                pop.dismiss()
            }
            2 -> {
                pop.resultCallback!!.invoke(2)
                pop.dismiss()
            }
            else -> {
                pop.resultCallback!!.invoke(3)
                pop.dismiss()
            }
        }
    }
}

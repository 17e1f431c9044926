/*
 * Carries an arm or disarm request; the companion constants name the codes that controlType and
 * ways take.
 */
package hik.business.os.convergence.model.bean.armingcontrol

class ArmingControlParam(
        val controlType: Int,// 设防：0，撤防：1
        val ways: Int?// 在家： 0，离家：1

) {
    companion object {
        const val CONTROL_TYPE_ARMING = 0
        const val CONTROL_TYPE_DISARMING = 1
        const val WAYS_HOME = 0
        const val WAYS_OUT = 1
    }
}

package ezpm.subsystem

/**
 * Holds the id of the subsystem whose settings page is being opened. Written from its caller
 * (app.access.dispatch.ActionClickListener action 28, SubsystemEnableFragment's row tap, which
 * stores the row's id right before starting Axiom2SubSettingActivity).
 */
class SubsystemHolder private constructor() {

    @JvmField
    var subsystemId: Int = 0

    companion object {
        private val instance = SubsystemHolder()

        @JvmStatic
        fun getInstance(): SubsystemHolder = instance
    }
}

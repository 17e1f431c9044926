/*
 * Declares the view and presenter contract for adding a subsystem by name.
 */
package hik.common.os.axalarmmodule.nex

class AddSubsystemContract {
    interface View : hik.common.os.axalarmmodule.common.base.BaseContract.View {
        /**
         * Receives the outcome of adding; id and name may be null.
         */
        fun showAddResult(id: Int?, name: String?, isArm: Boolean)

        fun exit()
    }

    interface Presenter : hik.common.os.axalarmmodule.common.base.BaseContract.Presenter {
        fun addSubsys(name: String)
    }
}

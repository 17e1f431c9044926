/*
 * Runs one of two time-text updates on a CalenderPickerDialog, chosen by _kind: 0 updates the
 * begin time and any other value updates the end time. Both updates receive the same holder, which
 * is cast to a Long holder without checking the value inside it.
 */
package ezpm.picker

import hik.common.os.commonwidget.calenderpicker.view.CalenderPickerDialog
import hik.common.os.commonwidget.calenderpicker.view.`CalenderPickerDialog$initListener$5`
import kotlin.jvm.internal.Ref

class PickerRunnable(
    @JvmField val _dialog: CalenderPickerDialog,
    @JvmField val _ref1: Ref.ObjectRef<*>,
    @JvmField val _kind: Int,
) :
    Runnable {
    override fun run() {
        when (_kind) {
            0 -> `CalenderPickerDialog$initListener$5`.updateBeginTimeText(
                _dialog,
                _ref1 as Ref.ObjectRef<Long>
            )
            else -> `CalenderPickerDialog$initListener$5`.updateEndTimeText(
                _dialog,
                _ref1 as Ref.ObjectRef<Long>
            )
        }
    }
}

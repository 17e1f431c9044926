/*
 * Handles a click on one option of an exception-choice dialog. It writes a new classification
 * model into the shared result holder, runs the dialog's optional onClick callback and then
 * dismisses the dialog. The holder's element must already be an ExceptionChooseResult or the cast
 * throws.
 */
package app.eventrule

import android.view.View

import hik.business.os.convergence.feature.site.eventrule.ExceptionChooseDialog
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSourceEnum

import kotlin.jvm.internal.Ref

class ExceptionOptionListener(
    val result: Ref.ObjectRef<Any?>,
    val dialog: ExceptionChooseDialog,
    val option: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each option sets exactly one of the three boolean flags: 0 sets the first, 1 the third
        // and any other value the second; the source is always device exception.
        when (option) {
            0 -> {
                (this.result.element as ExceptionChooseResult).model = ExceptionClassificationModel(
                    ExceptionSourceEnum.DEVICE_EXCEPTION.value,
                    true,
                    false,
                    false,
                )
                // The model is stored before the callback runs, so the callback can read the new
                // choice, and the dialog is dismissed last.
                dialog.onClick?.invoke()
                dialog.dismiss()
            }
            1 -> {
                (this.result.element as ExceptionChooseResult).model = ExceptionClassificationModel(
                    ExceptionSourceEnum.DEVICE_EXCEPTION.value,
                    false,
                    false,
                    true,
                )
                dialog.onClick?.invoke()
                dialog.dismiss()
            }
            else -> {
                (this.result.element as ExceptionChooseResult).model = ExceptionClassificationModel(
                    ExceptionSourceEnum.DEVICE_EXCEPTION.value,
                    false,
                    true,
                    false,
                )
                dialog.onClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}

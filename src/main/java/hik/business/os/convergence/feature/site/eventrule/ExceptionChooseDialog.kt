/*
 * Bottom popup listing exception categories (abnormal, alarm, operation) for the rule in
 * eventRuleModel. Each category is shown only when ExceptionConverter reports events of that type
 * for the rule. Tapping a category writes it into the shared ExceptionClassificationHolder, then
 * invokes onClick and dismisses, while cancel only dismisses. type, device and eventRuleModel are
 * read once in onCreate, so they must be set before the popup is built, and a null eventRuleModel
 * makes the !! checks throw.
 */
package hik.business.os.convergence.feature.site.eventrule

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import app.eventrule.ExceptionClassificationHolder

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogExceptionChooseBinding
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionTypeEnum

class ExceptionChooseDialog(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_exception_choose
    }

    var onClick: (() -> Unit)? = null

    var type = 0

    var eventRuleModel: EventRuleModel? = null
    var device: Boolean = false

    override fun onCreate() {
        var classifyHolder = ExceptionClassificationHolder.getInstance()
        DialogExceptionChooseBinding.bind(popupImplView).apply {
            // The type test changes nothing here because the second operand alone decides. The
            // abnormal row therefore shows whenever abnormal events exist, for any type.
            if ((type == 1 && !ExceptionConverter.eventIsEmpty(
                    eventRuleModel!!,
                    device, -1, ExceptionTypeEnum.ABNORMAL
                )) || !ExceptionConverter.eventIsEmpty(
                    eventRuleModel!!,
                    device, -1, ExceptionTypeEnum.ABNORMAL
                )
            ) {
                abnormal.setOnClickListener {
                    // The choice is stored before onClick runs, so the callback can read it from
                    // the holder.
                    classifyHolder.setExceptionType(ExceptionTypeEnum.ABNORMAL)
                    onClick?.invoke()
                    dismiss()
                }
            } else {
                // GONE removes the row from the layout instead of leaving a blank gap.
                abnormal.visibility = View.GONE
            }
            // As above for alarms: the row is visible whenever alarm events exist, whatever the
            // type.
            if ((type == 1 && !ExceptionConverter.eventIsEmpty(
                    eventRuleModel!!,
                    device, -1, ExceptionTypeEnum.ALARM
                )) || !ExceptionConverter.eventIsEmpty(
                    eventRuleModel!!,
                    device, -1, ExceptionTypeEnum.ALARM
                )
            ) {
                warning.setOnClickListener {
                    classifyHolder.setExceptionType(ExceptionTypeEnum.ALARM)
                    onClick?.invoke()
                    dismiss()
                }
            } else {
                warning.visibility = View.GONE
            }
            // Operation is the one category hidden when type is 1; for example, type 1 with only
            // alarm events leaves just the warning row and cancel.
            if (type != 1 && !ExceptionConverter.eventIsEmpty(
                    eventRuleModel!!,
                    device, -1, ExceptionTypeEnum.OPERATION
                )
            ) {
                operation.setOnClickListener {
                    classifyHolder.setExceptionType(ExceptionTypeEnum.OPERATION)
                    onClick?.invoke()
                    dismiss()
                }
            } else {
                operation.visibility = View.GONE
            }
            cancel.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT = 0
    }

    override fun getPopupAnimator(): PopupAnimator {
        //从下方进入弹窗
        return TranslateAnimator(popupImplView, 600, PopupAnimation.TranslateFromBottom)
    }

}

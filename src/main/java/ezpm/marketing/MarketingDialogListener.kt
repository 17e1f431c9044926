package ezpm.marketing

import android.content.DialogInterface
import ezpm.dialog10.PositiveClickListener
import hik.business.os.convergence.feature.me.market.MarketingActivity

/**
 * The OK button of the marketing screen's confirm prompts (ezpm.accountui.ClickActionHandler kind
 * 7): kind 1 confirms the subscribe prompt, kind 0 the unsubscribe prompt. Either sends the new
 * subscription state through the screen's presenter; the dialog is dismissed by its builder.
 */
class MarketingDialogListener(val activity: MarketingActivity, val kind: Int) : PositiveClickListener {

    override fun onConfirm(dialog: DialogInterface?) {
        when (kind) {
            0 -> activity.mPresenter.changeSubscribeStatus(false)
            else -> activity.mPresenter.changeSubscribeStatus(true)
        }
    }
}

/*
 * Bottom popup with a single company row, a message containing a clickable link and a close icon.
 * onCreate caps the popup height and shows the row in a fixed selected style with its texts
 * cleared. It routes the link to revoke and the close icon to cancel, and each callback receives
 * the dialog.
 */
package hik.business.os.convergence.feature.account.joincompany

import android.annotation.SuppressLint
import android.content.Context
import app.log.StringFormatter
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2.getNavigationBarHeight
import hik.common.os.arinfodisplay.switchboard.view.tool.ClickModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.DialogWaitCompanyAdminAgreeBinding

@SuppressLint("ViewConstructor")
class WaitCompanyAdminAgreeDialog(
    context: Context,
    private val revoke: ((dialog: WaitCompanyAdminAgreeDialog) -> Unit),
    private val cancel: ((dialog: WaitCompanyAdminAgreeDialog) -> Unit),
) : BaseBottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.dialog_wait_company_admin_agree

    override fun onCreate() {
        val binding = DialogWaitCompanyAdminAgreeBinding.bind(popupImplView)
        with(binding) {
            // 计算弹窗最大高度
            val maxHeight =
                SystemUtils.getRealScreenHeight() - getNavigationBarHeight() - SystemUtils.getNotchHeight(context).toInt() - SystemUtils.dpToPx(
                    context, 42F
                )
            // This uses the same limit as the join dialog: real screen height minus the navigation
            // bar, the notch and 42 dp.
            root.maxHeight = maxHeight
            // Posted so the check runs after layout, when companySv has been measured. Before the
            // first measure, measuredHeight reads zero.
            root.post {
                // 公司信息区域超出最大高度时，限制其高度
                if (companySv.measuredHeight > maxHeight) {
                    val layoutParams = companySv.layoutParams
                    layoutParams.height = maxHeight
                    companySv.layoutParams = layoutParams
                }
            }

            // The row is marked selected but disabled, so it shows the selected style and cannot
            // be toggled. Both name fields are left empty.
            companyForSelectItemInclude.apply {
                layout.isSelected = true
                layout.isEnabled = false
                companyNameTv.text = null
                adminNameTv.text = null
            }

            waitAgreeTv.setSpan(
                StringFormatter.formatString(
                    context,
                    R.string.hpp_wait_access_join_in_company_msg,
                    "--"
                ),
                ClickModifier(context, R.color.oscvg_color_click) {
                    revoke.invoke(this@WaitCompanyAdminAgreeDialog)
                }
            )

            closeIv.setOnClickListener {
                cancel.invoke(this@WaitCompanyAdminAgreeDialog)
            }
        }
    }
}

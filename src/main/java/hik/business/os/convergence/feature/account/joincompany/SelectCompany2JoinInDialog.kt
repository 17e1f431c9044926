/*
 * Bottom popup that lists the companies held in pendingCompanies and lets the user pick one to
 * join or follow a link to create a new company. onCreate sizes the popup, copies pendingCompanies
 * into a CompanySelectAdapter and ties the join button's enabled state to the adapter's selection
 * callback. A join click hands the selected company and the dialog to onJoinCompany, and the link
 * in pickCompanyTv hands the dialog to onCreateNewCompany.
 */
package hik.business.os.convergence.feature.account.joincompany

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2.getNavigationBarHeight
import hik.common.os.arinfodisplay.switchboard.view.tool.ClickModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.DialogSelectCompanyJoinInBinding
// The list spacing decoration (its no-arg form adds none).
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.CompanyInfo

/**
 * @param onJoinCompany 加入公司
 * @param onCreateNewCompany 创建新公司
 *
 */
@SuppressLint("ViewConstructor")
class SelectCompany2JoinInDialog(
    context: Context,
    internal val onJoinCompany: ((selectedCompany: CompanyInfo, dialog: SelectCompany2JoinInDialog) -> Unit),
    private val onCreateNewCompany: ((dialog: SelectCompany2JoinInDialog) -> Unit),
) :
    BaseBottomPopupView(context = context) {

    /**
     * 待加入的公司
     */
    companion object {
        /**
         * Every dialog instance shares this list. It must be filled before onCreate runs, and
         * companies added later do not reach an already open dialog.
         */
        val pendingCompanies = ArrayList<CompanyInfo>()
    }

    override fun getImplLayoutId() = R.layout.dialog_select_company_join_in

    override fun onCreate() {
        val binding = DialogSelectCompanyJoinInBinding.bind(popupImplView)
        with(binding) {
            val layoutParams = root.layoutParams as ViewGroup.LayoutParams
            // The fixed height is the real screen height minus the navigation bar, the notch and a
            // 42 dp gap.
            layoutParams.height =
                SystemUtils.getRealScreenHeight() - getNavigationBarHeight() - SystemUtils.getNotchHeight(context).toInt() - SystemUtils.dpToPx(
                    context, 42F
                )
            root.layoutParams = layoutParams

            val companySelectAdapter = CompanySelectAdapter {
                joinButton.isEnabled =
                    (companyList.adapter as CompanySelectAdapter).companies.any { company -> company.isSelected }
            }
            this.companyList.adapter = companySelectAdapter
            this.companyList.addItemDecoration(CustomItemSpacesItemDecoration())
            companySelectAdapter.companies.apply {
                clear()
                // Only references are copied, so selecting a row also sets isSelected on the same
                // objects held in pendingCompanies.
                addAll(pendingCompanies)
            }
            companySelectAdapter.notifyDataSetChanged()

            pickCompanyTv.setSpan(
                context.getString(R.string.hpp_join_in_company_msg),
                ClickModifier(context, R.color.oscvg_color_click) {
                    onCreateNewCompany.invoke(this@SelectCompany2JoinInDialog)
                }
            )

            with(joinButton) {
                setOnClickListener {
                    // first throws when nothing is selected. The button is enabled only while the
                    // adapter callback finds a selected company, and it starts disabled.
                    onJoinCompany.invoke(
                        companySelectAdapter.companies.first { it.isSelected },
                        this@SelectCompany2JoinInDialog
                    )
                }
                isEnabled = false
            }

        }
    }
}

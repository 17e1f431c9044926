/*
 * Reports steps in the account-upgrade flow to FlurryReporter under the single event id
 * ep_pro_upgrade. Each report method passes one Value constant and the "info" key to
 * AnalysisParams.buildParams and logs the map it returns. The EventId, Value and Key enums hold
 * the strings used for these reports. Only three Value constants are reported by methods here.
 */
package hik.business.os.convergence.component.flurry

import analytics.AnalysisParams

/**
 * 升级分析，专业版迁移企业版确定升级后的埋点
 */
object CustomerUserUpgradeAnalysis {

    @JvmStatic
    fun reportAdminNotUpgradeNoHpc() {
        val baseParams =
            AnalysisParams.buildParams(
                CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_NO_HPC,
                CustomerUserUpgradeAnalysis.Key.INFO.key
            )
        // All three report methods log under the same event id and differ only in the Value they
        // pass.
        FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, baseParams)
    }


    /**
     * Sends SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS under the info key. It is static for Java
     * callers, like the other report methods.
     */
    @JvmStatic
    fun reportSecondLoginSelectParallel() {
        val baseParams =
            AnalysisParams.buildParams(
                CustomerUserUpgradeAnalysis.Value.SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS,
                CustomerUserUpgradeAnalysis.Key.INFO.key
            )
        FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, baseParams)
    }

    /**
     * Sends UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD under the info key.
     */
    @JvmStatic
    fun reportNoParallelAccountView() {
        val baseParams =
            AnalysisParams.buildParams(
                CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD,
                CustomerUserUpgradeAnalysis.Key.INFO.key
            )
        FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, baseParams)
    }

    /**
     * Has one entry, so every upgrade report from this object shares one event id.
     */
    enum class EventId(val eventId: String) {

        UPGRADE("ep_pro_upgrade");
    }

    /**
     * The numbers in the trailing comments follow the tracking plan's step order and repeat in
     * places, such as 9, 10 and 11. They are not used by the code.
     */
    enum class Value(val value: String) {

        UPGRADE_PARALLEL_ACCOUNT_SHOW_1RD("upgrade_parallel_account_show_1rd"),//1.第一次报连续升级并行账号展示量

        UPGRADE_PARALLEL_ACCOUNT_ENTER_CLICK_1RD("upgrade_parallel_account_enter_click_1rd"),//2.第一次报进入并行账号点击量

        UPGRADE_VIEW_SHOW_NO_PARALLEL_ACCOUNT_1RD("upgrade_view_show_no_parallel_account_1rd"),//3.第一次报不连续升级展示量

        UPGRADE_VIEW_SHOW_1RD("upgrade_view_show_1rd"),//4.第一次报确认升级展示量

        UPGRADE_NOW_CLICK("upgrade_now_click"),//4.1 升级

        UPGRADE_LATER_LOGOUT_CLICK("upgrade_later_logout_click"),//4.2 稍后/退出登录

        AUTHED_COMPANYS_VIEW_SHOW("authed_companys_view_show"),//5.上报全部已授权关联企业展示量 单条数据对应信息字段：上报用户名，企业名称。

        AUTHED_COMPANYS_HPC_CLICK("authed_companys_hpc_click"),//5.1 点击以专业版身份注册

        AUTHED_COMPANYS_EP_CLICK("authed_companys_ep_click"),//5.2点击以企业版身份注册

        AUTHED_COMPANYS_SAME_INFO_UPGRADE_SUCCESS("authed_companys_same_info_upgrade_success"),//6.上报全部已授权关联企业，一致性升级后登录成功，单条数据对应信息字段：上报用户名，企业名称。

        ONE_COMPANY_AUTHED_UPGRADE_SUCCESS("one_company_authed_upgrade_success"),//7.仅关联一家企业，授权给关联企业后可以一致性升级并自动登陆（升级后用户可能有多个可管理企业需要选择展示），对应信息字段：用户名+企业名称

        UNAUTHED_COMPANYS_SHOULD_SELECT_VIEW_SHOW("unauthed_companys_should_select_view_show"),//8.上报包含多个未授权关联企业用户展示量，单条数据对字段：上报用户名，企业名称。

        UNAUTHED_COMPANYS_HPC_CLICK("unauthed_companys_hpc_click"),//8.1点击以专业版身份注册

        UNAUTHED_COMPANYS_EP_CLICK("unauthed_companys_ep_click"),//8.2点击以企业版身份注册

        CONFIRM_PERSONAL_INFO_VIEW_SHOW("confirm_personal_info_view_show"),//9.确认个人信息添加展示量

        CONFIRM_PERSONAL_INFO_ENTER_CLICK("confirm_personal_info_enter_click"),//9.1点击进入（升级后用户还有多个企业可登录，需要选择关联企业）统计相关信息：用户名，登录账号，moudle，登录的域名

        EP_ADMIN_NOT_UPGRADE_SHOW_HPC_USER("ep_admin_not_upgrade_show_hpc_user"),//10. 非升级用户已有创建的企业 上报用户名

        EP_ADMIN_NOT_UPGRADE_NO_HPC("ep_admin_not_upgrade_no_hpc"),//11. 非升级用户未创建企业 上报用户名

        EP_USER_HPC_JURIDICAL_PERSON_SELECT_COMPNAY("ep_user_hpc_juridical_person_select_compnay"),//12. 上报企业版用户&选择专业版用户企业/法人用户展示 - 选择公司登录

        EP_ADMIN_NOT_UPGRADE_SHOW_HPC_JURIDICAL_PERSON("ep_admin_not_upgrade_show_hpc_juridical_person"),//13. 上报非升级用户&选择专业版用户企业法人用户展示量 登录上报“用户名”+“登录企业的名称”

        EP_ADMIN_NOT_UPGRADE_LOGIN_HPC_JURIDICAL_PERSON_CLICK("ep_admin_not_upgrade_login_hpc_juridical_person_click"),//14. 在 非升级用户 选择 专业版用户企业/法人用户 选择账号点击登录上报: 登录上报，上报“用户名”+“登录企业的名称”

        EP_ADMIN_HPC_USER_SELECT_COMPNAY("ep_admin_hpc_user_select_compnay"),//-- 非升级用户  登录 企业版用户... - 选择公司登录

        EP_ADMIN_NO_HPC_SHOW_UPGRADE("ep_admin_no_hpc_show_upgrade"),//15. 在 非升级用户 选择 专业版用户企业/法人用户 选择账号点击登录上报: 企业版用户未关联专业版用户 登录上报“用户名”+“登录企业的名称”

        LEGAL_AGREEMENT_SHOW("legal_agreement_show"),//9查看升级提示页面

        SECOND_LOGIN_SELECT_PARALLEL_ACCOUNTS("second_login_select_parallel_accounts"),//10.选择连续升级并行账号的事件上报

        SECOND_LOGIN_NO_PARALLEL_ACCOUNTS("second_login_no_parallel_accounts"),//11.选择不连续升级账号的事件上报

        /**
         * The trailing comma after the last entry is allowed by Kotlin and leaves the enum with no
         * members after it.
         */
        SWITCH_COMPANY_CLICK("switch_company_click"),//连续升级页面 切换公司按钮 按钮

    }

    //统计Key值
    enum class Key(val key: String) {

        /**
         * The only key, passed by all three report methods to buildParams.
         */
        INFO("info");

    }

}

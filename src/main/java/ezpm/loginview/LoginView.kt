package ezpm.loginview

import app.ui.BaseView2

/**
 * The Hik-Connect login pages (HCLoginActivity, HCLoginWebActivity) as LoginPresenter drives them.
 */
interface LoginView : BaseView2 {

    /**
     * A registered account logged in: the page returns RESULT_OK with the login type and account.
     */
    fun finishWithLoginResult(loginType: Int, email: String, userId: String?, avatar: String?)

    /**
     * The account is not registered yet: the page returns its details (RESULT_FIRST_USER) so that
     * registration can go on with them.
     */
    fun finishWithAccountInfo(email: String, phone: String, token: String, areaId: String, avatar: String?)

    /**
     * The session is stored (or the account was only bound): the page opens the device list.
     */
    fun openDeviceList()

    /**
     * The account belongs to another region than the current cloud host.
     */
    fun showDiffRegionDialog()
}

package ezpm.login3

/**
 * What the login pages (email, password, half- and full-screen, company and personal info) ask of
 * the activity that hosts them, LoginV2Activity.
 */
interface LoginV2Callback {
    /**
     * Hides the keyboard and moves focus off the input fields.
     */
    fun requestInputFocus()

    /**
     * Returns from a sub-page (password reset, third-party authorization) to the login page.
     */
    fun backToLogin()

    fun hideKeyboard()

    /**
     * True hides the icon at the bottom left, false shows it again.
     */
    fun setLeftBottomIconVisible(isShow: Boolean)
}

package ezpm.password

/**
 * Told when the "forgot password" link of a password field is tapped.
 */
interface ForgetPasswordListener {
    fun onListItemClick()
}

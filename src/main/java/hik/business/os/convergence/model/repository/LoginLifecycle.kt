/*
 * Hooks that a data manager runs when the user logs in and out.
 */
package hik.business.os.convergence.model.repository

interface LoginLifecycle {
    fun onLogin()
    fun onLogout()
}

/*
 * Calls the frame router's showBenefit with an empty string.
 */
package hik.business.os.convergence.ep.entry.viewmodel

internal suspend fun MainViewModel.showNewUserBenefit() {
    AppRouterFactory.getInstance()
        .frameRouter
        .showBenefit("")
}

/*
 * Lists authentication states, from authenticated through failed to waiting to add a device.
 */
package hik.business.os.convergence.feature.account.login.model

enum class AuthenticateStatus{
    Authenticated,Authenticating,NotAuthenticated,AuthenticationFailed,WaitingAddDevice
}

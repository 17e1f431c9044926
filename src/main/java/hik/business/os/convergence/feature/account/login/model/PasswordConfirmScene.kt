/*
 * Password-confirm scenes with their codes: device import 0, account deletion 1.
 */
package hik.business.os.convergence.feature.account.login.model

enum class PasswordConfirmScene(val scene:Int){
     DEVICE_IMPORT(0),ACCOUNT_DELETE(1)

}

/*
 * Wraps one IxviLixEnum value so the user-type sheet can bind it as a row.
 */
package app.ixvilix

import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum

class UserTypeHolder(val ixviLix: IxviLixEnum)

/*
 * Carries an id and nullable name, with seq and type defaulting to null and isTrue to true.
 */
package ezpm.axiom2user

import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum

data class RemoteCtrlCardInfo(val id: Int, val name: String?, val seq: String? = null,
	val type: CardTypeEnum? = null, val isTrue: Boolean = true)

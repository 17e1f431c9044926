/*
 * Wraps one OperationMode value, which @JvmField exposes to Java as a public final field.
 */
package ezpm.dialog9

import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode

class OperationModeHolder(@JvmField val operationMode: OperationMode)

/*
 * Pairs an AddTypeEnum value with its display name, passing 2 along.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import ezpm.dialog9.NamedValue

class AddTypeItem(
    val value: AddTypeEnum,
    displayName: String
) : NamedValue(displayName, 2)

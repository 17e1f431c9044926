/*
 * Wraps an EHomeServerTypeEnum value with a name as a NamedValue built with 2.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import ezpm.dialog9.NamedValue

class AddressingEntry(
    val type: EHomeServerTypeEnum,
    name: String
) : NamedValue(name, 2)

/*
 * Holds one device's identity, serial, name, online flag, model strings, version, timezone and two
 * category values as an immutable record that kotlinx.serialization can encode and decode.
 */
package ezpm.device8

import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.domain.entities.BaseDevice")
data class BaseDevice(
    val deviceID: String,
    val deviceSerial: String,
    val name: String,
    val isOnline: Boolean,
    val baselineModel: String,
    val displayModel: String,
    val version: String,
    @Required val timezone: String = "",
    val majorCategory: MajorCategory,
    val subCategory: SubCategory
)

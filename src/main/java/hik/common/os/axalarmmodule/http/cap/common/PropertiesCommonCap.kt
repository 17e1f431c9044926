/*
 * Mutable description of one property's constraints; every field is nullable and starts as null,
 * and the limits are Strings except the Int item counts.
 */
package hik.common.os.axalarmmodule.http.cap.common

class PropertiesCommonCap {
    var default: String? = null
    var enum: List<String>? = null
    var format: String? = null
    var maximum: String? = null
    var type: String? = null
    var maxItems: Int? = null
    var minItems: Int? = null
    var minimum: String? = null
    var minLength: String? = null
    var maxLength: String? = null
    /**
     * Describes array elements with this same type, so descriptions can nest to any depth.
     */
    var items: PropertiesCommonCap? = null
    var unit: String? = null
    var dependency: DependencyCommonCap? = null
}

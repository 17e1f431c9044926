/*
 * Describes one switch port as a Jackson-mapped record, with the JSON key ID bound to the ID
 * field. It overrides equals, hashCode and toString by hand, so all nine constructor properties
 * are compared, hashed and printed in declaration order.
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class SearchSwitchPortInfoResult(
    @field:JsonProperty("ID")
    val ID: Int,
    val portName: String,
    val speed: String?,
    val portVLANMode: String?,
    val portType: String?,
    val portAggregationMode: String?,
    val aggregationPortId: Int,
    val portDisplayId: Int,
    val macAddress: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null argument, or one of any other type, is unequal; past this check the smart cast
        // lets other's properties be read directly.
        if (other !is SearchSwitchPortInfoResult) return false

        if (ID != other.ID) return false
        if (portName != other.portName) return false
        if (speed != other.speed) return false
        if (portVLANMode != other.portVLANMode) return false
        if (portType != other.portType) return false
        if (portAggregationMode != other.portAggregationMode) return false
        if (aggregationPortId != other.aggregationPortId) return false
        if (portDisplayId != other.portDisplayId) return false
        // Nullable strings are compared with ==, so two nulls count as equal, but null and an
        // empty string do not.
        if (macAddress != other.macAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds with ID and folds in each property as 31 * result + hash, with null strings adding
        // 0, so objects that are equal always hash alike; for example, ID 2 then a portName hash
        // of 5 gives 31*2+5 = 67.
        var result = ID
        result = 31 * result + portName.hashCode()
        result = 31 * result + (speed?.hashCode() ?: 0)
        result = 31 * result + (portVLANMode?.hashCode() ?: 0)
        result = 31 * result + (portType?.hashCode() ?: 0)
        result = 31 * result + (portAggregationMode?.hashCode() ?: 0)
        result = 31 * result + aggregationPortId
        result = 31 * result + portDisplayId
        result = 31 * result + (macAddress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchSwitchPortInfoResult(ID=$ID, portName=$portName, speed=$speed, portVLANMode=$portVLANMode, portType=$portType, portAggregationMode=$portAggregationMode, aggregationPortId=$aggregationPortId, portDisplayId=$portDisplayId, macAddress=$macAddress)"
    }
}

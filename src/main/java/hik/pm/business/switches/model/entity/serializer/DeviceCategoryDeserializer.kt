package hik.pm.business.switches.model.entity.serializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import hik.pm.business.switches.model.entity.DeviceCategory

/**
 * Reads the cloud's numeric "deviceCategory" code into [DeviceCategory]; a code with no entry
 * gives UNKNOWN (DeviceCategory.from).
 */
class DeviceCategoryDeserializer : JsonDeserializer<DeviceCategory>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): DeviceCategory {
        return DeviceCategory.from(p.valueAsInt)
    }
}

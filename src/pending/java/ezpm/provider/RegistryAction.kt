/*
 * Wraps a ValueSerializer as a one-argument function. Kind 0 parses the argument as a
 * SerialPayload through OtapPropRegistry, and any other kind returns the serializer itself.
 */
package ezpm.provider

import ezpm.codec.ValueSerializer
import ezpm.serial.SerialPayload
import hik.common.os.alarm.usecase.dto.saas.OtapPropRegistry

class RegistryAction(@JvmField val registry: ValueSerializer, @JvmField val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {

        return when(kind){

            0 -> OtapPropRegistry.parseOtapJson(registry, p1 as SerialPayload)
            else -> registry
        }
    }

}

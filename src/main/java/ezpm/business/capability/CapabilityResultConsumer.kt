/*
 * Consumes each emitted capability result by passing it to the optional callback, storing it as
 * the capability's data, and saving it through CapabilitiesManager.putMapString under the
 * capability's key.
 */
package ezpm.business.capability

import io.reactivex.functions.Consumer
import hik.common.b_os_hpcaccountcapability.capability.BaseCapability
import hik.common.b_os_hpcaccountcapability.manager.CapabilitiesManager

class CapabilityResultConsumer(
    @JvmField val onResultReceived: ((Any) -> Unit)?,
    @JvmField val capability: BaseCapability,
   @JvmField val tag:Int
) : Consumer<Any> {

    override fun accept(result: Any) {
       when (tag){
           0->{
               // The callback sees the result before the capability's data is replaced.
               onResultReceived?.invoke(result)
               capability.data = result
               val uAccountId = CapabilitiesManager.accountId
               CapabilitiesManager.putMapString(result, capability.key)
           }
           else ->{
               onResultReceived?.invoke(result)
               capability.data = result
               val uAccountId = CapabilitiesManager.accountId
               CapabilitiesManager.putMapString(result, capability.key)
           }
       }

    }
}

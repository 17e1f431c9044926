/*
 * Holds a single key string for batch configuration, with no logic.
 */
package hik.business.os.convergence.component.flurry

class BatchConfigAnalysis {

   enum class Key(val key: String){
        IP_GATEWAY_DIFF("ip_gateway_diff")
    }

}

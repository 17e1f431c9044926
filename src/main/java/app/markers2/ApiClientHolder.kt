/*
 * Keeps the given Instances and a Json whose builder is configured by DispatchFunction(9).
 */
package app.markers2

import ezpm.devicesetup.DispatchFunction
import app.hpp.Instances
import kotlinx.serialization.json.Json

class ApiClientHolder(val clientProvider: Instances) {

	val json: Json = Json { DispatchFunction(9).invoke(this) }


}

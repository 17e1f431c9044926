package app.markers2

import ezpm.devicesetup.DispatchFunction
import app.hpp.Instances
import app.serial.model.ConcreteRecordB
import app.serial.model.JsonConfig
import ezpm.utils.AppUtils2

class ApiClientHolder(val clientProvider: Instances) {

	/**
	 * Created once with each holder and shared by every use of that holder.
	 */
	val json: ConcreteRecordB = AppUtils2.createJsonWithConfig(JsonConfig.defaultJson, DispatchFunction(9))


}

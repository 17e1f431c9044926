/*
 * Wraps a SADP device network operation as a command whose kind chooses both the action that start
 * runs and the callback type that result must hold. The two full constructors fix the kind at 0
 * for a network-config change and 4 for an unbind. start builds a SwitchThunk from a per-kind
 * code, this command and the multi-command callback, then invokes it at once.
 */
package ezpm.trace

import ezpm.cache.CachedNetCallback
import ezpm.executor.CommandExecutor
import ezpm.extdev.ActionDispatcher
import ezpm.extdev.MultiCallback
import app.xml.serializer.SwitchThunk
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel

// kind selects the command and the callback type held in result.
class SadpNetCommand : SadpTaskBase {
    /**
     * The kind fixes the type of result: 0 CachedNetCallback, 1 ActionDispatcher, others
     * (2 and 3 included) plain ErrorCallback. A mismatch throws
     * ClassCastException in fail or start.
     */
    val kind : Int
    var deviceModel: SADPDeviceModel? = null
    var password: String? = null
    var netConfig: Any? = null
    lateinit var result: ErrorCallback

    /**
     * result is lateinit and not set here, so it must be assigned before fail or start runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    constructor(id: String, name: String, kind: Int) : super(id, name) {
        this.kind = kind
    }

    /**
     * The serial becomes the command's name, and serialNo!! throws NullPointerException before any
     * field is set if the model has no serial.
     */
    constructor(sadpNetConfigModel: SADPNetConfigModel, deviceModel: SADPDeviceModel, password: String, result: CachedNetCallback) : super("ModifyNetCmd", deviceModel.serialNo!!) {
        kind = 0
        this.netConfig = sadpNetConfigModel
        this.deviceModel = deviceModel
        this.password = password
        this.result = result
    }

    /**
     * Kind 4 falls to the else branches; when the old model or its serial is null the password
     * becomes the name, and netConfig holds the new model string.
     */
    constructor(oldModel: SADPDeviceModel?, pwd: String, newModel: String?, result: ErrorCallback) : super("UnBindCmd", oldModel?.serialNo ?: pwd) {
        kind = 4
        this.deviceModel = oldModel
        this.password = pwd
        this.netConfig = newModel
        this.result = result
    }


    /**
     * Every kind reports the same SADP APIException, code 2049, to result; unlike the catch blocks
     * in start, fail does not notify the multi-command callback.
     */
    override fun fail() {
        when(kind) {
            0 -> {
                (result as CachedNetCallback).onError2(this, APIException(2049, ErrorType.SADP))
            }
            1 -> {
                (result as ActionDispatcher).onError2(this, APIException(2049, ErrorType.SADP))
            }
            2 -> {
                result.onError2(this, APIException(2049, ErrorType.SADP))
            }
            3 -> {
                result.onError2(this, APIException(2049, ErrorType.SADP))
            }
            else -> {
                result.onError2(this, APIException(2049, ErrorType.SADP))
            }
        }
    }

    override fun start(callback: MultiCallback) {
        when(kind) {
            0 -> {
                try {
                    val executor = CommandExecutor
                    val action = SwitchThunk(11, this, callback)
                    action.invoke()
                } catch (e: Exception) {
                    // The wrapped exception goes to result before onCmdFinished, so the command's
                    // own listener hears of it before the multi-command callback learns that this
                    // command ended.
                    val exception = APIException(e)
                    (result as CachedNetCallback).onError2(this, exception)
                    callback.onCmdFinished(this, exception)
                }
            }
            1 -> {
                try {
                    val executor = CommandExecutor
                    val action = SwitchThunk(12, this, callback)
                    action.invoke()
                } catch (e: Exception) {
                    val exception = APIException(e)
                    (result as ActionDispatcher).onError2(this, exception)
                    callback.onCmdFinished(this, exception)
                }
            }
            // Kind 2 has no catch, so an exception from its action reaches the caller of start,
            // and neither result nor callback is told.
            2 -> {
                val executor = CommandExecutor
                val action = SwitchThunk(13, this, callback)
                action.invoke()
            }
            3 -> {
                try {
                    val executor = CommandExecutor
                    val action = SwitchThunk(14, this, callback)
                    action.invoke()
                } catch (e: Exception) {
                    val exception = APIException(e)
                    result.onError2(this, exception)
                    callback.onCmdFinished(this, exception)
                }
            }
            else -> {
                try {
                    val executor = CommandExecutor
                    val action = SwitchThunk(15, this, callback)
                    action.invoke()
                } catch (e: Exception) {
                    val exception = APIException(e)
                    result.onError2(this, exception)
                    callback.onCmdFinished(this, exception)
                }
            }
        }
    }
}

package ezpm.sadp4

import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The SADP password reset of the device [deviceId] to [password] with the reset [key] (the Flutter
 * resetPwd, the H5 reset of RouterFacade, PwdResetSubscriber's reset chain), emitting the
 * validation flag that CloudRequestHandler reads next. Written from its callers; it fails because
 * the SADP reset command and its parameters are the device SDK's and in no file: it emits the
 * SADP error (2049, the code SadpNetCommand reports a failed SADP step with), which every caller
 * takes on its own error path.
 */
class ResetPasswordFunction(
    val sadpServer: SadpServer,
    val deviceId: String?,
    val password: String?,
    val key: String?,
) : Function<Any, ObservableSource<Boolean>> {

    override fun apply(t: Any): ObservableSource<Boolean> {
        // The SADP reset command of the device SDK is in no file.
        return Observable.error(APIException(2049, ErrorType.SADP))
    }
}

package ezpm.verify

import com.hikvision.sadp.SADP_VERIFICATION_CODE_INFO
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The step of SadpServer.verifyCode: SadpServer hands it the device [serial], its admin
 * [password] and the verification [code] to set, and an empty SADP_VERIFICATION_CODE_INFO to fill.
 * Written from that caller; it fails because setting the verification code is a SADP command of
 * the device SDK and in no file: it emits the SADP error (2049, the code that SadpNetCommand
 * reports a failed SADP step with), which the callers of verifyCode take on their error paths.
 */
class VerifyCodeFunction : Function<SADP_VERIFICATION_CODE_INFO?, ObservableSource<SADP_VERIFICATION_CODE_INFO?>> {
    var server: SadpServer? = null
    var serial: String? = null
    var code: String? = null
    var password: String? = null

    override fun apply(info: SADP_VERIFICATION_CODE_INFO): ObservableSource<SADP_VERIFICATION_CODE_INFO?> {
        // The SADP command that sets the device's verification code is in no file.
        return Observable.error(APIException(2049, ErrorType.SADP))
    }
}

package ezpm.sadp4

import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The step of SadpServer.checkDevicePwdReset after the reset support of the device [uniformDevID]
 * is known: it emits the device's reset code (the "key" that the Flutter side and the H5 page are
 * handed, the input of the reset request). Written from its callers; it fails because reading the
 * reset code is a SADP command of the device SDK and in no file: it emits the SADP error (2049,
 * the code SadpNetCommand reports a failed SADP step with), which every caller of
 * checkDevicePwdReset takes on its own error path.
 */
class DeviceCodeFunction(val uniformDevID: String?) : Function<Boolean, ObservableSource<String>> {

    override fun apply(supported: Boolean): ObservableSource<String> {
        // The SADP command that exports the reset code is in no file.
        return Observable.error(APIException(2049, ErrorType.SADP))
    }
}

package hik.common.os.platformclient.bean.hc

import androidx.annotation.Keep

/**
 * Envelope of an HC reply older than v3 (parsed with Gson): resultCode carries the result, -3 when
 * the session has expired (HCSessionInterceptor).
 */
@Keep
class InternalBaseResp {

    var resultCode: Int = 0
}

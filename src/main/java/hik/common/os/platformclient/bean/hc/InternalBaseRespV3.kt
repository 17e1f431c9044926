package hik.common.os.platformclient.bean.hc

import androidx.annotation.Keep

/**
 * Envelope of an HC v3 reply (parsed with Gson): meta.code carries the result, 401 when the
 * session is no longer valid (HCSessionInterceptor); also the reply of UserApi.logout.
 */
@Keep
class InternalBaseRespV3 {

    var meta: Meta? = null

    @Keep
    class Meta {
        var code: Int = 0
    }
}

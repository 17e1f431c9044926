package hik.business.os.convergence.model.bean.otap

/**
 * Checks of an OtapResponse; the callers call it as OtapResponseUtils.isSuccess(response).
 */
object OtapResponseUtils {

    @JvmStatic
    fun <T> isSuccess(response: OtapResponse<T>): Boolean {
        return if (response.meta.code == 200) {
            if (response.meta.moreInfo == null) {
                true
            } else {
                // With moreInfo present, a null deviceMeta makes this false despite code 200.
                response.meta.moreInfo.deviceMeta?.code == "0x00000000"
            }
        } else {
            false
        }
    }
}

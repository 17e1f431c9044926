@file:JvmName("OtapResponseUtils")

package hik.business.os.convergence.model.bean.otap

fun <T> OtapResponse<T>.isSuccess(): Boolean {
    return if (meta.code == 200) {
        if (meta.moreInfo == null) {
            true
        } else {
            // With moreInfo present, a null deviceMeta makes this false despite code 200.
            meta.moreInfo.deviceMeta?.code == "0x00000000"
        }
    } else {
        false
    }
}

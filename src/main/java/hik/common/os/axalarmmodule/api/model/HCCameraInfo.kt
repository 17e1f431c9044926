package hik.common.os.axalarmmodule.api.model

class HCCameraInfo(var deviceId: String, var channelNo: Int, var name: String? = null, var isAxiom: Boolean = false, var isOnline: Boolean = false) {
    /**
     * This sits outside the constructor, so it always starts null and is assigned afterwards.
     */
    var videoRecheckStatus: String? = null

    /**
     * Read by the detector camera binding list, which keeps encrypted channels out; no file sets
     * it, so it stays false.
     */
    var encrypted: Boolean = false
}

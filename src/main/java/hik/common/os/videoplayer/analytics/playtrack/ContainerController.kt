/*
 * Declares one hook that receives flattened string tracking data.
 */
package hik.common.os.videoplayer.analytics.playtrack

interface ContainerController {
    fun uploadTrackingData(data: Map<String, String>)
}

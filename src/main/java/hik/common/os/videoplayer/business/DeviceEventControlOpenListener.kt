/*
 * Marker interface that adds no members to DeviceEventControlListener.
 */
package hik.common.os.videoplayer.business

public interface DeviceEventControlOpenListener : DeviceEventControlListener

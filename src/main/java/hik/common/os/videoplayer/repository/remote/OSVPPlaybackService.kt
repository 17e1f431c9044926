/*
 * Declares a module-internal singleton object that holds no state or methods.
 */
package hik.common.os.videoplayer.repository.remote

internal object OSVPPlaybackService {

}

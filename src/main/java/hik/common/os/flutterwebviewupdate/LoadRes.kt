/*
 * Tells where a module's resources come from: bundled assets, or the sdcard, possibly needing
 * download.
 */
package hik.common.os.flutterwebviewupdate

sealed class LoadRes {
    data class SdcardRes(val needDownloadRes: Boolean = false) : LoadRes()
    object AssetRes : LoadRes()
}

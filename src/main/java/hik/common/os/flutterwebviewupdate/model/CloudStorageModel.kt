/*
 * Process-wide mutable holder for a cloud storage parameter string, starting empty.
 */
package hik.common.os.flutterwebviewupdate.model

internal object CloudStorageModel {
    var cloudStorageParams: String = ""
}

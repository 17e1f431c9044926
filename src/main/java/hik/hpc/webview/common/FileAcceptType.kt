package hik.hpc.webview.common

/**
 * What a page's file input accepts, read from its accept types (FileChooserCallback): the picker
 * and the permissions asked for follow it.
 */
enum class FileAcceptType {
    IMAGE,
    VIDEO,
    AUDIO,
    FILE
}

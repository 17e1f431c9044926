/*
 * Pairs a nullable result string with a nullable URL, both mutable.
 */
package hik.hpc.webview.model

class H5Result(
    var result: String?,
    var url: String?
) {

}

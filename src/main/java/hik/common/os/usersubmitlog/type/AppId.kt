package hik.common.os.usersubmitlog.type

/**
 * The app whose logs are uploaded. prePath goes in front of the upload-url path
 * ("ccfmonitor/..."); HPP's cloud service serves the ccf* paths at its root, so its prePath is
 * empty.
 */
enum class AppId(val prePath: String) {
    HPP("")
}

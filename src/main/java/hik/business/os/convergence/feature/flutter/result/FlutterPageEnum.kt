/*
 * Holds page-name strings for launching Flutter pages, with only the device detail page so far.
 */
package hik.business.os.convergence.feature.flutter.result

/**
 * 定义flutter pageName
 */
enum class FlutterPageEnum(val page: String) {
    DEVICE_DETAIL("device_detail_page")
}

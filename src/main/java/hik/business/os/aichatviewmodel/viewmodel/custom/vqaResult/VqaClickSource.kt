/*
 * Two origins of a click: the preview or the bottom sheet.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult

enum class VqaClickSource {
  Preview,
  BottomSheet
}

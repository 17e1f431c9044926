package hik.common.os.qualitystatics.type

/**
 * The kind of a record-file download or search event ("type"). No caller names a kind yet: the
 * constants come with the first caller that reports one.
 */
enum class DownloadType(val type: String)

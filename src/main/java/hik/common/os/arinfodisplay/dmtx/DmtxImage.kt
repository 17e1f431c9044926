package hik.common.os.arinfodisplay.dmtx

/**
 * The Data Matrix image that the native generateDataMatrix returns: its size in pixels and its
 * pixels as ARGB ints, row after row with no padding (width * height values).
 */
class DmtxImage(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val data: IntArray,
)

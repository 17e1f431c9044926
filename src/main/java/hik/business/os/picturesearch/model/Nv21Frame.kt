package hik.business.os.picturesearch.model

/**
 * NV21 YUV 帧数据。
 *
 * **数据格式**：
 * - YUV420sp NV21 格式
 * - Y 平面：`width * height` 字节
 * - VU 交错平面：`width * height / 2` 字节
 *
 * @property data NV21 原始数据。
 * @property width 帧宽度。
 * @property height 帧高度。
 */
internal class Nv21Frame(
    val data: ByteArray,
    val width: Int,
    val height: Int,
)

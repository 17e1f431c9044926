/*
 * Holds two nullable capability values, both null until assigned.
 */
package hik.common.os.videoplayer.model

/**
 * 隐私遮蔽能力：支持的区域类型（"rectangle" 为矩形）与区域个数上限
 */
class PrivacyMaskKeyCapModel {
    var supportRegionType: String? = null
    var polygonCoordinatesNum: Int? = null
}

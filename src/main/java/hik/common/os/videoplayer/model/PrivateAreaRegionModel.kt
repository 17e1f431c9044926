/*
 * Nests regions, each holding an id, a name and a coordinate wrapper whose list holds mutable
 * vertex points.
 */
package hik.common.os.videoplayer.model

/**
 * 隐私遮蔽区域列表
 */
class PrivateAreaRegionModel {
    /**
     * Starts as an empty mutable list, never null.
     */
    var regions: MutableList<Region> = arrayListOf()

    /**
     * 单个遮蔽区域：编号、名称、多边形顶点
     */
    class Region {
        var id: Int = 0
        var privacymaskName: String? = null
        var regionCoordinatesList: RegionCoordinatesList = RegionCoordinatesList()

        /** 是否已保存到设备 */
        var isSaved: Boolean = false

        /** 列表中是否处于编辑状态 */
        var editModel: Boolean = false

        class RegionCoordinatesList {
            var regionCoordinates: MutableList<RegionCoordinates> = mutableListOf()

            /**
             * 顶点坐标（视图像素），isSelected 为拖动时选中的顶点
             */
            class RegionCoordinates {
                var positionX: Float = 0f
                var positionY: Float = 0f
                // Every flag in this model starts false, so a new point or region begins
                // unselected and not in edit mode.
                var isSelected: Boolean = false
            }
        }
    }
}

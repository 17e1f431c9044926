/*
 * An abstract PTZ control for privacy-mask areas. Subclasses implement four operations: fetching
 * regions, saving an edited region, reading the capability model, and moving to a drawing area.
 * Each operation reports back through onSuccess or onFailure, and either callback may be null. The
 * two conversion methods take the same padding and drag-region sizes, so regions can be converted
 * both ways with matching geometry.
 */
package hik.common.os.videoplayer.view.privatearea

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.model.PrivacyMaskKeyCapModel
import hik.common.os.videoplayer.model.PrivateAreaRegionModel
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.widget.OperationType

abstract class OSVPPrivateAreaControl(playControl: IOSVPPlayControl) :
    OSVPPtzControl(playControl) {

    /**
     * This list starts empty and is public and mutable, so callers replace or fill it.
     */
    var ptzPatrolList = ArrayList<OSVPPresetInfo>()

    /**
     * The defaults are 16 and 2, and both stay mutable. Nothing in this class reads them.
     */
    var maxLimit = 16
    var minLimit = 2

    /**
     * 查询区域参数
     */
    abstract fun areaParamToDrawParam(
        mDeleteRegionPadding: Float,
        mDragRegionWidth: Float,
        mDragRegionHeight: Float,
        onSuccess: ((PrivateAreaRegionModel) -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    )

    /**
     * 绘制区域参数转换查询区域参数
     */
    abstract fun drawParamToAreaParam(
        regions: PrivateAreaRegionModel.Region?,
        operationType: OperationType?,
        mDeleteRegionPadding: Float,
        mDragRegionWidth: Float,
        mDragRegionHeight: Float,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    )

    /**
     * 获取区域上限数量
     */
    abstract fun getPrivacyMaskCap(
        id: Int,
        onSuccess: ((PrivacyMaskKeyCapModel) -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    )

    /**
     * 调到绘制区域
     */
    abstract fun goTODrawArea(
        id: Int,
        onSuccess: (() -> Unit)?,
        onFailure: ((ErrorEntity) -> Unit)?
    )

}

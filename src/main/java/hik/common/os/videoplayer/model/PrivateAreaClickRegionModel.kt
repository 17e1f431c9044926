package hik.common.os.videoplayer.model

import android.graphics.Region

/**
 * 区域的点击检测范围：区域编号与其多边形的 Region
 */
class PrivateAreaClickRegionModel(val mRegionId: Int, val mRegion: Region)

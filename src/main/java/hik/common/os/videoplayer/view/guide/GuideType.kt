package hik.common.os.videoplayer.view.guide

import androidx.annotation.IntDef

/**
 * 引导页样式类型 (PageGuide.guideType), as GuideProcessor draws it:
 * 1 icon and text (the default style), 2 text only, 3 image above text, 4 image below text.
 */
@IntDef(1, 2, 3, 4)
@Retention(AnnotationRetention.SOURCE)
annotation class GuideType

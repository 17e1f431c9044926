package hik.common.os.videoplayer.view.palybackpanel

/**
 * Top-level, so this tag is shared by the whole package.
 */
const val TAG = "RecordSegControl"

/**可切割的最大录像时长，单位：毫秒*/
const val MAX_CROP_DURATION = 1800000L

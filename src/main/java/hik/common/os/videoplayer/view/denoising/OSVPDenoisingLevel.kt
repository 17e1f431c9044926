/*
 * Lists the six denoising levels with their label and icon. Each ordinal, 0 to 5, is the value
 * sent to the engine and saved, so the declaration order must stay fixed.
 */
package hik.common.os.videoplayer.view.denoising

import app.core.AppUtils2
import app.format.CodeUtils
import hik.common.os.videoplayer.R

/**
 * 降噪等级
 */
enum class OSVPDenoisingLevel(val text: String, val resource: Int) {

    DISABLE(
        CodeUtils.concatThreeStrings("0(", AppUtils2.getString(R.string.osvp_close_name), ")"),
        R.drawable.osvp_denoising_level0
    ),
    ONE("1", R.drawable.osvp_denoising_level1),
    TWO("2", R.drawable.osvp_denoising_level2),
    THREE("3", R.drawable.osvp_denoising_level3),
    FOUR("4", R.drawable.osvp_denoising_level4),
    FIVE("5", R.drawable.osvp_denoising_level5),
}

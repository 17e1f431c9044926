package hik.common.os.arinfodisplay.switchboard.view.banner

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// View 相关的对象
data class BannerItem(@DrawableRes val imageResId: Int, @StringRes val descResId: Int)

package ezpm.icon

import androidx.annotation.DrawableRes

/**
 * An icon given by a drawable resource id. Written from its one caller, AiChatPage's ChatInputBar,
 * which wraps the shortcut icon's resource id in it for a FeaturePickerItem.
 */
data class ResourceIcon(@DrawableRes val resId: Int)

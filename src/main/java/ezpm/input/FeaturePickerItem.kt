package ezpm.input

import ezpm.icon.ResourceIcon

/**
 * One entry of the chat input's feature picker: an id, its icon, its title and what a click does.
 * Written from its one caller, AiChatPage's ChatInputBar (one entry per attachment shortcut).
 */
data class FeaturePickerItem(
    val id: String,
    val icon: ResourceIcon,
    val title: String,
    val onClick: () -> Unit,
)

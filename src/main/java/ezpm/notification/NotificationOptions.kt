/*
 * Holds the settings for one notification as a data class whose hashCode and toString are written
 * out by hand. Equality still comes from the generated equals, which compares all seven
 * properties.
 */
package ezpm.notification

data class NotificationOptions(
    val channelName: String,
    val title: String,
    val iconName: String,
    val subtitle: String?,
    val onTapBringToFront : Boolean,
    val description: String?,
    val color: Int?
) {
    // Hash and string form list onTapBringToFront last, after color
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 mix, and a null field adds 0. Every property that equals
        // compares is included, so equal objects hash equally.
        var result = channelName.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + iconName.hashCode()
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (color?.hashCode() ?: 0)
        result = result * 31 + onTapBringToFront.hashCode()
        return result
    }

    override fun toString(): String =
        "NotificationOptions(channelName=$channelName, title=$title, iconName=$iconName, subtitle=$subtitle, description=$description, color=$color, onTapBringToFront=$onTapBringToFront)"
}

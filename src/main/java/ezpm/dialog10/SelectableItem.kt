/*
 * Immutable list entry holding a selection flag, a display description and any value.
 */
package ezpm.dialog10

data class SelectableItem(
  val isSelected: Boolean,
  val description: String,
  val value: Any?
) {
  override fun toString(): String =
    "Data(isSelected=$isSelected, description=$description, value=$value)"
}

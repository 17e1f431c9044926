/*
 * A list entry whose itemType picks its row layout, carrying group, text, optional bounds and a
 * selection flag.
 */
package ezpm.list

import com.chad.library.adapter.base.entity.MultiItemEntity

class ListItem(
  override var itemType: Int,
  val group: Int,
  var text: String
) :
  MultiItemEntity {

  var title: String? = null

  val bottomDesc: String = ""

  var minValue: Int? = null
  var maxValue: Int? = null

  var selected = false
}

/*
 * Receives the add and remove taps from the toolbar editor's adapters, each carrying the tapped
 * button.
 */
package hik.common.os.videoplayer.view.maintoolbar

import hik.common.os.videoplayer.view.tools.ICustomEditableButton

interface OSVPEditButtonCallback {

    fun onRemoveButtonClick(item: ICustomEditableButton)

    fun onAddButtonClick(item: ICustomEditableButton)
}

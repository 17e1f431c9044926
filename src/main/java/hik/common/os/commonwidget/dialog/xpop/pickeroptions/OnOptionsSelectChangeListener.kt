/*
 * Callback that receives the three selected option indices of the picker.
 */
package hik.common.os.commonwidget.dialog.xpop.pickeroptions

interface OnOptionsSelectChangeListener {
    fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int)
}

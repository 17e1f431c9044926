/*
 * Contract for holders that bind arbitrary data onto their itemView.
 */
package hik.common.os.axalarmmodule.common.nexui

import android.view.View

interface IAlarmHolder {

    fun bind(data: Any)
    val itemView: View
}

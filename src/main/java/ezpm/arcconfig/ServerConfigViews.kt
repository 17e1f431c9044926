/*
 * Looks up the server settings widgets once from the given inflated view: the server type row and
 * text, address, URL, protocol text, port and test row.
 */
package ezpm.arcconfig

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R

/**
 * Views of the server settings layout.
 */
class ServerConfigViews(view: View) {
    /**
     * Each id must exist in the view, because the non-null property types make a missing one fail
     * when the object is built.
     */
    val serverTypeLayout: LinearLayout = view.findViewById(R.id.ly_server_type)
    val serverTypeText: TextView = view.findViewById(R.id.tv_server_type)
    val serverAddressEdit: EditText = view.findViewById(R.id.et_server_add)

    val urlEdit: EditText = view.findViewById(R.id.et_url)
    val protocolText: TextView = view.findViewById(R.id.tv_proto_type)
    val portEdit: EditText = view.findViewById(R.id.et_port)

    val testLayout: LinearLayout = view.findViewById(R.id.ly_test)
}

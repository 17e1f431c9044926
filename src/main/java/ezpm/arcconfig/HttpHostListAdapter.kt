/*
 * Binds a list of HttpHostConfig entries to recycled row views through the ServerConfigViews
 * holder. Each row shows the address, URL and port from its entry, and gets fresh text watchers
 * that write edits back to that entry. Each row also shows the error and focus state raised by the
 * save validation. Limits come from the HttpHostNotificationCapResp held in DeviceCapStore, with
 * fixed fallbacks when the store has none. Each watcher is kept in its field's tag, so a recycled
 * row can detach the watcher left by the previous item before new text is set.
 */
package ezpm.arcconfig

import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.channel2.HttpHostConfig
import app.model.DeviceCapStore
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity
import ezpm.channel4.ChannelNumberRangeFilter
import axiom2.extdev.ui.ClickDispatcher
import axiom2.extdev.ui.ExtDevClickListener

class HttpHostListAdapter(
    private val items: List<HttpHostConfig>,
    private val context: HttpHostNotificationActivity,
    val listener: HttpHostNotificationActivity
) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Looked up once per adapter, keyed by the response class name. A missing entry gives null,
     * and then every limit below uses its default.
     */
    val capResp: HttpHostNotificationCapResp? =
        DeviceCapStore.capsByClassName[HttpHostNotificationCapResp::class.java.name] as HttpHostNotificationCapResp?

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ServerConfigViews
        val view: View
        // A new row is inflated only when there is no convertView to reuse; the holder rides in
        // the view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_http_hosts_axiom2_component, parent, false)
            holder = ServerConfigViews(view)
            view.tag = holder
        } else {
            holder = convertView.tag as ServerConfigViews
            view = convertView
        }

        val item = items[position]
        val serverAddrEdit = holder.serverAddressEdit
        val portEdit = holder.portEdit
        val urlEdit = holder.urlEdit

        // Watchers are kept in the view tag so recycled views can drop the previous one
        serverAddrEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(64))
        // The old watcher is removed before setText; otherwise setting this item's text would fire
        // the previous item's watcher and write into the wrong entry.
        if (serverAddrEdit.tag != null && serverAddrEdit.tag is TextWatcher) {
            serverAddrEdit.removeTextChangedListener(serverAddrEdit.tag as TextWatcher)
        }
        // One field serves both modes: IP entries show ipAddress and HOST entries show hostName.
        if (item.addType == AddTypeEnum.IP) {
            serverAddrEdit.setText(item.ipAddress)
        } else {
            serverAddrEdit.setText(item.hostName)
        }
        val hostWatcher: TextWatcher = FormTextWatcher(item, 0)
        serverAddrEdit.addTextChangedListener(hostWatcher)
        serverAddrEdit.tag = hostWatcher

        // This is a character-count cap (default 64), separate from HostUrlTextWatcher's byte cap
        // (default 256), so the stricter of the two applies.
        val urlMax = capResp?.urlLen?.max ?: 64
        urlEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(urlMax))
        // showError is set by the save validation, and the message depends on which kind of
        // address failed. Focus and a cursor at the end point the user at the field.
        if (item.showError) {
            if (item.addType == AddTypeEnum.IP) {
                serverAddrEdit.error = context.getString(R.string.hc_add_ip_error)
            } else {
                serverAddrEdit.error = context.getString(R.string.axiom_domainError)
            }
            serverAddrEdit.requestFocus()
            serverAddrEdit.setSelection(serverAddrEdit.text.toString().length)
        } else {
            serverAddrEdit.error = null
        }

        if (urlEdit.tag != null && urlEdit.tag is TextWatcher) {
            urlEdit.removeTextChangedListener(urlEdit.tag as TextWatcher)
        }
        urlEdit.setText(item.url)
        val urlWatcher: TextWatcher = HostUrlTextWatcher(item, this, holder)
        urlEdit.addTextChangedListener(urlWatcher)
        urlEdit.tag = urlWatcher

        // The port filter receives the device maximum, or 65535 when no capability is stored.
        val portMax = capResp?.portNo?.max ?: 65535
        portEdit.filters = arrayOf<InputFilter>(ChannelNumberRangeFilter(portMax))
        if (portEdit.tag != null && portEdit.tag is TextWatcher) {
            portEdit.removeTextChangedListener(portEdit.tag as TextWatcher)
        }
        // A null portNo becomes setText(null), which leaves the field empty.
        portEdit.setText(item.portNo?.toString())
        val portWatcher: TextWatcher = FormTextWatcher(item, 1)
        portEdit.tag = portWatcher
        portEdit.addTextChangedListener(portWatcher)

        // The URL and port flags only move focus and the cursor; when a flag is clear, any error
        // text on the field is removed.
        if (item.showUrlError) {
            urlEdit.setSelection(urlEdit.text.toString().length)
            urlEdit.requestFocus()
        } else {
            urlEdit.error = null
        }
        if (item.showPortError) {
            portEdit.setSelection(portEdit.text.toString().length)
            portEdit.requestFocus()
        } else {
            portEdit.error = null
        }

        // New click listeners are attached on every bind, so they always carry the current item
        // and position rather than those of a recycled row.
        holder.testLayout.setOnClickListener(ExtDevClickListener(item, this, position, 4))
        holder.serverTypeLayout.setOnClickListener(ClickDispatcher(this, position, 10))

        // Type and protocol labels are set only when the entry has a value for them.
        if (item.addType != null) {
            holder.serverTypeText.setText(item.addType!!.nameResId)
        }
        if (item.protocol != null) {
            holder.protocolText.setText(item.protocol!!)
        }
        return view
    }
}

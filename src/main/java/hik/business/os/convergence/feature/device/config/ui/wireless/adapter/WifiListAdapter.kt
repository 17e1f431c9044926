/*
 * Shows a list of Wi-Fi networks in a RecyclerView, one text row per entry with its SSID and a
 * start icon picked by signal level. wifiInfoList is lateinit and must be assigned before the
 * adapter is attached, because getItemCount reads it and throws otherwise. A tap on a row passes
 * that row's WifiInfoModel to itemClickListener.
 */
package hik.business.os.convergence.feature.device.config.ui.wireless.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.config.ui.wireless.model.WifiInfoModel

class WifiListAdapter : RecyclerView.Adapter<WifiListAdapter.WifiListViewModel>() {

    lateinit var wifiInfoList: List<WifiInfoModel>
    var itemClickListener: ((Any?) -> Unit)? = null

    override fun getItemCount(): Int = wifiInfoList.size

    override fun onBindViewHolder(wifiListViewModel: WifiListViewModel, position: Int) {
        wifiListViewModel.nameTextView.let {
            it.text = wifiInfoList[position].ssid
            // The comparison is strict: a level of -65 gets icon_status_wifi_n, while exactly -70
            // or -80 falls to the else branch.
            if (wifiInfoList[position].level > -70) {
                CommonUtils2.setStartDrawableRes(it, R.drawable.icon_status_wifi_n)
            } else {
                CommonUtils2.setStartDrawableRes(it, R.drawable.icon_status_wifi_strength_n)
            }

            // The listener does nothing when itemClickListener is null. When it is set, it reads
            // the list at the position captured during this bind.
            it.setOnClickListener {
                itemClickListener?.invoke(wifiInfoList[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiListViewModel {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.recyclerview_wifi_list_item, parent, false)
        val holder = WifiListViewModel(v)
        // nameTextView is lateinit and is set here, right after the holder is built, because
        // onBindViewHolder reads it.
        holder.nameTextView = v.findViewById(R.id.wifi_name_tv)
        return holder
    }

    inner class WifiListViewModel(v: View) : RecyclerView.ViewHolder(v) {
        lateinit var nameTextView: TextView
    }
}

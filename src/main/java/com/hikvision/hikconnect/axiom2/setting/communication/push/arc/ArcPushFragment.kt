/*
 * Fragment that inflates its layout and gives its device list a vertical layout manager. It keeps
 * a device id captured at construction, plus collections for devices, for devices grouped by an
 * integer type key, and for action-sheet dialog items.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.arc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushDevice
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class ArcPushFragment : BaseFragment() {

    private val dialogItems: ArrayList<ActionSheetListDialog.ActionSheetItem?> = ArrayList()
    private val devicesByType: MutableMap<Int?, MutableList<PushDevice?>?> = HashMap<Int?, MutableList<PushDevice?>?>()
    private val devices: MutableList<PushDevice?> = ArrayList<PushDevice?>()

    /**
     * Read once when the fragment is constructed, so it reflects whichever device the shared data
     * manager holds at that moment.
     */
    private val deviceId = Axiom2DataManager.getInstance().getDeviceId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_arc_push_axiom2_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_arc)

        // A LinearLayoutManager with default arguments stacks rows vertically, but no adapter is
        // attached here, so the list has nothing to render.
        rv.layoutManager = LinearLayoutManager(getActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

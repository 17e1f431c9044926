/*
 * Portrait twin of the landscape alarm output page, with the same flow: inflate once, wire and
 * register on a new view, and fill each time the view is shown. Switch changes go to the
 * controller, which must be an OSVPAlarmOutputControl. List, status and operation callbacks reload
 * the rows from its mAlarmOutputList, and start/end callbacks toggle the loading state of the
 * matching output. This page also has a cancel button, which asks the owning component to hide the
 * page.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.databinding.OsvpAlarmOutputLayoutBinding
import hik.common.os.videoplayer.model.IOSVPAlarmOutput
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * Portrait alarm output page: the outputs of the current resource, one on/off switch each. A
 * switch asks the control for the opposite state; the list is redrawn from the control's list when
 * the control reports it.
 */
class OSVPAlarmOutputPortFragment : BaseCompFragment(), OSVPAlarmOutputControlCallback {

    private var binding: OsvpAlarmOutputLayoutBinding? = null
    private var adapter: OSVPAlarmOutputAdapter? = null

    /**
     * This is null when the controller is missing or is not an OSVPAlarmOutputControl; every call
     * through it is then skipped.
     */
    private val alarmOutputControl: OSVPAlarmOutputControl?
        get() = controller as? OSVPAlarmOutputControl

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OsvpAlarmOutputLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Registration sits in the new-view path, so a restored view does not register again.
        registerControllerCallback(this)
        val binding = binding ?: return
        // false selects the adapter's non-landscape form; the landscape page passes true.
        val adapter = OSVPAlarmOutputAdapter(requireContext(), false)
        adapter.setOnItemClickListener(object : OSVPAlarmOutputAdapter.OnItemClickListener {
            override fun onSwitchChanged(id: IOSVPAlarmOutput, isOpen: Boolean) {
                // The switch's requested state is forwarded; rows change only after the controller
                // calls back and refreshList reloads them.
                alarmOutputControl?.handleAlarmOutput(id, isOpen)
            }
        })
        this.adapter = adapter
        binding.alarmOutputList.layoutManager = LinearLayoutManager(requireContext())
        binding.alarmOutputList.adapter = adapter
        binding.btnCancel.setOnClickListener {
            // If the component is null, the tap does nothing.
            component?.hidePage()
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        refreshList()
    }

    private fun refreshList() {
        // An absent controller yields an empty list, which clears the rows.
        adapter?.setData(alarmOutputControl?.mAlarmOutputList ?: emptyList())
    }

    override fun onGetOutputListStatus() {
        refreshList()
    }

    override fun updateOutputListStatus(error: ErrorEntity) {
        // The error is not displayed; only the list is reloaded.
        refreshList()
    }

    override fun onOutputOperate(outputId: String, isOn: Boolean) {
        refreshList()
    }

    override fun onOutputOperateStart(outputId: String) {
        // Marks only the row whose id matches outputId; onOutputOperateEnd clears the same id.
        adapter?.setLoading(outputId, true)
    }

    override fun onOutputOperateEnd(outputId: String) {
        adapter?.setLoading(outputId, false)
    }
}

/*
 * Shows the current resource's alarm outputs as a landscape list and forwards each switch change
 * to the controller, but only when the controller is an OSVPAlarmOutputControl. The view is
 * inflated once in onCreateNewView, wired in onNewViewCreated and filled in onViewReady. Because
 * the base class keeps its root view, wiring and callback registration run only for a new view,
 * while the fill runs every time the view is shown. After that, the list, status and operation
 * callbacks all reload rows from the controller's mAlarmOutputList, and start/end callbacks toggle
 * one output's loading state.
 */
package hik.common.os.videoplayer.view.alarmoutput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.databinding.OsvpAlarmOutputLandLayoutBinding
import hik.common.os.videoplayer.model.IOSVPAlarmOutput
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * Landscape alarm output page: the outputs of the current resource, one on/off switch each. A
 * switch asks the control for the opposite state; the list is redrawn from the control's list when
 * the control reports it.
 */
class OSVPAlarmOutputLandFragment : BaseCompFragment(), OSVPAlarmOutputControlCallback {

    private var binding: OsvpAlarmOutputLandLayoutBinding? = null
    private var adapter: OSVPAlarmOutputAdapter? = null

    /**
     * Recomputed on each access; it is null when the controller is unset or of another type, and
     * every use below then does nothing.
     */
    private val alarmOutputControl: OSVPAlarmOutputControl?
        get() = controller as? OSVPAlarmOutputControl

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OsvpAlarmOutputLandLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // This runs only for a newly created view, so a kept view registers its callback once.
        registerControllerCallback(this)
        val binding = binding ?: return
        // The second argument is true here and false on the portrait page.
        val adapter = OSVPAlarmOutputAdapter(requireContext(), true)
        adapter.setOnItemClickListener(object : OSVPAlarmOutputAdapter.OnItemClickListener {
            override fun onSwitchChanged(id: IOSVPAlarmOutput, isOpen: Boolean) {
                // The controller is given the row's output and the switch's new state. The list is
                // reloaded only when the controller reports back through one of the callbacks
                // below.
                alarmOutputControl?.handleAlarmOutput(id, isOpen)
            }
        })
        this.adapter = adapter
        binding.alarmOutputLandList.layoutManager = LinearLayoutManager(requireContext())
        binding.alarmOutputLandList.adapter = adapter
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        refreshList()
    }

    private fun refreshList() {
        // A missing controller falls back to an empty list, so the adapter is cleared rather than
        // left showing old rows.
        adapter?.setData(alarmOutputControl?.mAlarmOutputList ?: emptyList())
    }

    override fun onGetOutputListStatus() {
        refreshList()
    }

    /**
     * The error itself is not shown; the rows are redrawn from whatever list the controller holds
     * now.
     */
    override fun updateOutputListStatus(error: ErrorEntity) {
        refreshList()
    }

    override fun onOutputOperate(outputId: String, isOn: Boolean) {
        refreshList()
    }

    override fun onOutputOperateStart(outputId: String) {
        // The loading state is keyed by the output's id string and stays on until
        // onOutputOperateEnd arrives with the same id.
        adapter?.setLoading(outputId, true)
    }

    override fun onOutputOperateEnd(outputId: String) {
        adapter?.setLoading(outputId, false)
    }
}

/*
 * Portrait twin of the landscape door control page. It fills its rows from the component's
 * mDoorControlList each time the view is shown, and from onGetDoorControlListStatus afterwards.
 * Switch and rename taps go to the controller when it is an OSVPDoorControlControl. Setup and
 * callback registration run only on a new view. A close button hides the page through the
 * companion's onDoorControlClick.
 */
package hik.common.os.videoplayer.view.doorcontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.videoplayer.databinding.OsvpDoorControlLayoutBinding
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.view.base.BaseCompFragment

/**
 * Portrait door control page: the doors of the current resource, kept by the component and
 * refreshed when the control reports a new list. A row's switch asks the control to operate that
 * door.
 */
class OSVPDoorControlPortFragment : BaseCompFragment(), OSVPDoorControlCallback {

    private var binding: OsvpDoorControlLayoutBinding? = null
    private var adapter: OSVPDoorControlAdapter? = null

    /**
     * This is recomputed on each access; it is null when the controller is missing or is not an
     * OSVPDoorControlControl.
     */
    private val doorControl: OSVPDoorControlControl?
        get() = controller as? OSVPDoorControlControl

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = OsvpDoorControlLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
        val binding = binding ?: return
        // Sharing is read once, at creation, and defaults to false without a controller. The false
        // last argument differs from the landscape page's true.
        val adapter = OSVPDoorControlAdapter(requireContext(), doorControl?.isShared() ?: false, false)
        adapter.setOnItemClickListener(object : OSVPDoorControlAdapter.OnItemClickListener {
            override fun onSwitchChanged(info: IOSVPDoorControlInfo) {
                // The tapped door is handed to the controller, which decides the operation.
                doorControl?.handlerDoorControl(info)
            }
        })
        adapter.setOnModifyDoorNameListener(object : OSVPDoorControlAdapter.OnModifyDoorNameListener {
            override fun onClickModify(data: IOSVPDoorControlInfo) {
                // The rename request goes to the controller's onModifyDoorName, not to this page's
                // callback hook.
                doorControl?.onModifyDoorName(data)
            }
        })
        this.adapter = adapter
        binding.alarmOutputList.layoutManager = LinearLayoutManager(requireContext())
        binding.alarmOutputList.adapter = adapter
        // The clicked view is passed along, but onDoorControlClick does not use it.
        binding.btnCancel.setOnClickListener { v -> onDoorControlClick(this, v) }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // This runs for new and reused views alike, so the rows always reflect the component's
        // current list, or are cleared when there is none.
        adapter?.setData((component as? OSVPDoorControlComp)?.mDoorControlList ?: emptyList())
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
        // The reported list is shown as is.
        adapter?.setData(list)
    }

    /**
     * The body is empty, so an operation result does not change the rows.
     */
    override fun onDoorOperate(outputId: String) {
    }

    companion object {
        /** The close button: hides the door control page. */
        @JvmStatic
        fun onDoorControlClick(fragment: OSVPDoorControlPortFragment, v: View?) {
            // A null component makes the tap a no-op.
            fragment.component?.hidePage()
        }
    }
}

/*
 * Shows a two-page diagnosis flow, a scan page and then a result page, inside a bottom-sheet
 * dialog, and switches pages when its view model emits events. onCreate copies the arguments into
 * the view model. onCreateDialog makes the fragment and the view model share one control callback.
 * onViewCreated adds the scan page and then starts collecting the view model's flows. State-change
 * events swap the child page, close events restart playback and dismiss the dialog, and restart
 * events only restart playback.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AppUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import hik.common.os.videoplayer.databinding.FragmentDalriMexDiagnoseDialogBinding
import hik.common.os.videoplayer.view.plcnvsdiagnose.page.ChannelScanFragment
import hik.common.os.videoplayer.view.plcnvsdiagnose.page.DalriMexDiagnoseResultFragment
import kotlinx.coroutines.launch

/**
 * PLC NVS诊断，底部dialog
 */
class DalriMexDiagnoseFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDalriMexDiagnoseDialogBinding
    private var deviceId: String? = null
    private var channelId: Int? = null
    var iDalriMexDiagnoseCompControl: IDalriMexDiagnoseCompControl? = null
    private val viewModule: DalriMexDiagnoseViewModel by viewModels()
    /**
     * Keeps one child fragment per State, so switching back to a page reuses the same instance
     * instead of building a new one.
     */
    private val fragmentHolder = mutableMapOf<State, Fragment>()


    companion object {
        val TAG = "DalriMexDiagnoseFragment"

        //入参key
        val KEY_DEVICE_ID = "key_device_id"       //deviceId
        val KEY_ERROR_CODE = "key_nvs_error_code" //错误码
        val KEY_CHANNEL_ID = "key_channel_id"       //channelId

        // The control callback is set as a plain property, not put in the bundle, so a fragment
        // recreated by the system starts with it null; onCreateDialog then takes it back from the
        // view model.
        fun newInstance(
            bundle: Bundle? = null,
            iDalriMexDiagnoseCompControl: IDalriMexDiagnoseCompControl?
        ): DalriMexDiagnoseFragment {
            val dalriMexDiagnoseFragment = DalriMexDiagnoseFragment()
            dalriMexDiagnoseFragment.iDalriMexDiagnoseCompControl = iDalriMexDiagnoseCompControl
            dalriMexDiagnoseFragment.arguments = bundle
            return dalriMexDiagnoseFragment
        }
    }

    private fun generateFragment(state: State): Fragment {
        return when (state) {
            State.DIAGNOSE_SCAN -> ChannelScanFragment()
            State.DIAGNOSE_RESULT -> DalriMexDiagnoseResultFragment()
        }
    }

    private fun initViewModuel() {
        lifecycleScope.launch {
            // Each collector runs while the view lifecycle is at least CREATED and is cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.onCloseEvent.collect {
                    when (it) {
                        is DalriMexDiagnoseState.CloseDialogEvent -> {
                            // Playback is restarted through the control before the dialog goes
                            // away.
                            iDalriMexDiagnoseCompControl?.reStartPlay()
                            dismiss()
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.changeState.collect {
                    val transaction = childFragmentManager.beginTransaction()
                    when (it) {
                        is DalriMexDiagnoseState.ChangeState -> {

                            // For example, the first ChangeState(DIAGNOSE_RESULT) builds the
                            // result page and stores it, while a later ChangeState(DIAGNOSE_SCAN)
                            // finds the scan page cached by onViewCreated.
                            val fragment = fragmentHolder[it.state] ?: generateFragment(it.state)
                                .also { created ->
                                    fragmentHolder[it.state] = created
                                }
                            // replace removes whatever page is in the container and puts the
                            // chosen one in its place.
                            transaction.replace(binding.fragmentContainerView.id, fragment).commit()
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.reStartPlayEvent.collect {
                    when (it) {
                        is DalriMexDiagnoseState.reStartPlayEvent -> {
                            // Playback restarts here without the dialog closing.
                            iDalriMexDiagnoseCompControl?.reStartPlay()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            deviceId = bundle.getString(KEY_DEVICE_ID)
            // getInt returns 0 when the key is missing, so channelId is null only when there are
            // no arguments at all.
            channelId = bundle.getInt(KEY_CHANNEL_ID)
            viewModule.errorCode = bundle.getString(KEY_ERROR_CODE)
            viewModule.deviceId = deviceId
            viewModule.channelId = channelId
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A callback passed to newInstance goes into the view model; if the property is null, the
        // callback held by the view model is used instead.
        if (iDalriMexDiagnoseCompControl != null) {
            viewModule.iDalriMexDiagnoseCompControl = iDalriMexDiagnoseCompControl
        } else {
            iDalriMexDiagnoseCompControl = viewModule.iDalriMexDiagnoseCompControl
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back presses and touches outside do not close the sheet, so it closes only through
        // dismiss calls in this class.
        dialog.setCancelable(false)
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDalriMexDiagnoseDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheet = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@let
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // The sheet height is two thirds of the screen height, so a 2400 px screen gives 1600
            // px.
            bottomSheet?.layoutParams?.height = (AppUtils2.getScreenHeight() * (2f / 3)).toInt()
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The sheet opens fully expanded and cannot be dragged down by the user.
            behavior.isDraggable = false
            bottomSheet.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (deviceId.isNullOrEmpty()) {
            dismiss()
        }
        val transaction = childFragmentManager.beginTransaction()

        val fragment = fragmentHolder[State.DIAGNOSE_SCAN] ?: generateFragment(State.DIAGNOSE_SCAN)
            .also {
                fragmentHolder[State.DIAGNOSE_SCAN] = it
            }
        // add is used because the container is still empty here, and the collectors start only
        // after this, so later page changes go through replace.
        transaction.add(binding.fragmentContainerView.id, fragment).commit()
        initViewModuel()
    }
}

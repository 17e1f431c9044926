/*
 * Shows a non-cancellable bottom sheet that hosts a sequence of child pages (channel check,
 * optimisation result, Wi-Fi check) for one device. The pages come from the shared
 * NvsOptimViewModel, which emits events. The fragment reacts by swapping pages, restarting
 * playback through the control object or closing itself. The required call order is as follows:
 * onCreate hands the arguments to the view model, onCreateDialog hands it the control, and
 * onViewCreated shows the first page before it starts the event collectors.
 */
package hik.common.os.videoplayer.view.nvsoptim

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.AppUtils2
import hik.common.os.videoplayer.databinding.FragmentNvsOptimDialogBinding
import hik.common.os.videoplayer.view.nvsoptim.page.ChannelCheckFragment
import hik.common.os.videoplayer.view.nvsoptim.page.ChannelOptiomResultFragment
import hik.common.os.videoplayer.view.nvsoptim.page.NvsOptimState
import hik.common.os.videoplayer.view.nvsoptim.page.NvsOptimViewModel
import hik.common.os.videoplayer.view.nvsoptim.page.WifiCheckFragment
import kotlinx.coroutines.launch

class NvsOptimFragment : BottomSheetDialogFragment() {
    companion object {
        val KEY_ERROR_CODE = "key_nvs_error_code"
        val KEY_DEVICE_ID = "key_device_id"
        val TAG = "NvsOptimFragment"
        /**
         * The control is kept on an instance field, not in the Bundle. The Bundle should carry
         * KEY_DEVICE_ID and KEY_ERROR_CODE as strings.
         */
        fun newInstance(args: Bundle? = null, control: INvsOptimCompControl?): NvsOptimFragment {
            val nvsOptimFragment = NvsOptimFragment()
            nvsOptimFragment.iNvsOptimCompControl = control
            nvsOptimFragment.arguments = args
            return nvsOptimFragment
        }
    }

    private var deviceId: String? = null
    private lateinit var binding: FragmentNvsOptimDialogBinding
    private val viewModule: NvsOptimViewModel by viewModels()
    var iNvsOptimCompControl: INvsOptimCompControl? = null

    /**
     * Caches one page per State, so switching back to a state reuses the same fragment instance
     * instead of building a new one.
     */
    private val fragmentHolder = mutableMapOf<State, Fragment>()
    /**
     * The when covers every State, so adding a new State needs a new branch here. Each call builds
     * a fresh page, and the cache limits this to one per state.
     */
    private fun generateFragment(state: State): Fragment {
        return when (state) {
            State.OPTIM_CHECK -> ChannelCheckFragment()
            State.OPTIM_RESULT -> ChannelOptiomResultFragment()
            State.OPTIM_CHECK_WIFI -> WifiCheckFragment()
        }
    }

    private fun initViewModuel() {
        lifecycleScope.launch {
            // Each collector runs while the view lifecycle is at least CREATED and is cancelled
            // when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.onCloseEvent.collect { state: NvsOptimState ->
                    if (state is NvsOptimState.CloseDialogEvent) {
                        iNvsOptimCompControl?.reStrtPlay()
                        dismiss()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.changeState.collect { state ->
                    val beginTransaction = childFragmentManager.beginTransaction()
                    if (state is NvsOptimState.ChangeState) {
                        // Replace removes the current page from the container. For example, the
                        // first ChangeState(OPTIM_RESULT) creates and caches a
                        // ChannelOptiomResultFragment, and a later one reuses it.
                        // commitAllowingStateLoss lets the swap happen even after state has been
                        // saved.
                        beginTransaction.replace(
                            binding.fragmentContainerView.id,
                            fragmentHolder.getOrPut(state.state) { generateFragment(state.state) })
                            .commitAllowingStateLoss()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModule.reStartPlayEvent.collect { state: NvsOptimState ->
                    if (state is NvsOptimState.reStartPlayEvent) {
                        iNvsOptimCompControl?.reStrtPlay()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            deviceId = it.getString(KEY_DEVICE_ID)
            // If there are no arguments, errorCode and deviceId both stay null, and onViewCreated
            // then dismisses the dialog.
            viewModule.errorCode = it.getString(KEY_ERROR_CODE)
            viewModule.deviceId = deviceId
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The control set by newInstance is passed to the view model here, before any view or page
        // exists.
        viewModule.iNvsOptimCompControl = iNvsOptimCompControl
        return super.onCreateDialog(savedInstanceState).also {
            // Back press and outside taps do not close the sheet, so the only closing path here is
            // CloseDialogEvent.
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNvsOptimDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // This looks up the sheet container from the Material dialog layout; the !! throws if
            // that view is absent.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

            bottomSheet.let {
                val layoutParams = bottomSheet.layoutParams
                // The sheet is fixed at two thirds of the screen height. For example, a 2400 px
                // screen gives 1600 px.
                layoutParams?.let { layoutParams.height = (AppUtils2.getScreenHeight() * 0.6666666666666667f).toInt() }
            }

            bottomSheet.setBackgroundColor(Color.TRANSPARENT)
            // The sheet opens fully and cannot be dragged down, which is another way the user is
            // kept from dismissing it.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
            bottomSheet.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a device id, the dialog closes before any page is added or any collector starts.
        if (deviceId.isNullOrEmpty()) {
            dismiss()
            return
        }
        val beginTransaction = childFragmentManager.beginTransaction()
        // The first page is added rather than replaced. It is cached under OPTIM_CHECK, so a later
        // ChangeState to OPTIM_CHECK reuses this instance.
        beginTransaction.add(
            binding.fragmentContainerView.id,
            fragmentHolder.getOrPut(State.OPTIM_CHECK) { generateFragment(State.OPTIM_CHECK) })
            .commit()
        initViewModuel()
    }

    /**
     * This updates only the view model's reference. The close and restart collectors call the
     * fragment's own iNvsOptimCompControl field.
     */
    fun setControler(iNvsOptimCompControl: INvsOptimCompControl?) {
        viewModule.iNvsOptimCompControl = iNvsOptimCompControl
    }


}

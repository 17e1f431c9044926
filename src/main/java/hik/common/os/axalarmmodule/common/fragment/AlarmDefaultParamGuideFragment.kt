/*
 * Shows a fixed layout as one page of a guide. The binding is inflated in onCreateView and dropped
 * in onDestroyView, and the fragment holds no data of its own.
 */
package hik.common.os.axalarmmodule.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import hik.common.os.axalarmmodule.common.databinding.ItemAlarmDefaultParamGuideBinding

/**
 * Page of the alarm mode guide dialog (default parameters); AlarmModeGuideAdapter queues it while the page is unread.
 */
class AlarmDefaultParamGuideFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, because the fragment instance can
     * outlive its view.
     */
    private var binding: ItemAlarmDefaultParamGuideBinding? = null

    companion object {
        /**
         * Takes no arguments, so every instance shows the same page.
         */
        fun newInstance(): AlarmDefaultParamGuideFragment {
            return AlarmDefaultParamGuideFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemAlarmDefaultParamGuideBinding.inflate(inflater, container, false)
        // The !! cannot fail here, since binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view tree be collected while the fragment instance
        // itself is kept.
        binding = null
    }
}

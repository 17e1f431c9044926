/*
 * Shows the subsystems with their enabled state and leaves loading to SubsystemEnablePresenter.
 * The root view is inflated once and reused on later onCreateView calls. onViewCreated sets the
 * RecyclerView's layout manager, registers with EventBus, creates the presenter and starts the
 * first load. A SubsystemRefreshEvent reloads the list on the main thread until onDestroy
 * unregisters the fragment.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentSubsystemEnableAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import app.media.loader.ActionClickListener
import ezpm.event.SubsystemRefreshEvent
import app.marker3.SharedMarker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubsystemEnableFragment : BaseFragment(), SharedMarker {

    /**
     * Assigned only on the first onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentSubsystemEnableAxiom2ComponentBinding
    private var rootView: View? = null

    internal val items = mutableListOf<SubsysConfigItem>()
    internal var adapter: SubsystemListAdapter? = null

    internal var presenter: SubsystemEnablePresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root is kept across view recreation, so the same binding and its views are returned
        // again.
        if (rootView == null) {
            binding = FragmentSubsystemEnableAxiom2ComponentBinding.inflate(
                inflater,
                container,
                false
            )
            rootView = binding.root
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onViewCreated, which stays in place across view recreation
        // until the fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedRefresh(model: SubsystemRefreshEvent) {
        // Before onViewCreated assigns the presenter, an event does nothing.
        presenter?.loadSubsystems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subsystemRv.layoutManager = LinearLayoutManager(requireContext())
        // onViewCreated can run again while the fragment is still registered, and EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each view creation replaces the presenter with a new one bound to this fragment.
        presenter = SubsystemEnablePresenter(requireContext(), this)
        presenter?.loadSubsystems()
        binding.tvError.setOnClickListener(ActionClickListener(this, 26))

    }

}

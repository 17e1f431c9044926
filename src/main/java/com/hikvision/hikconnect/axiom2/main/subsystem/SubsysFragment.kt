/*
 * Shows the subsystem page of the main screen: a pull-to-refresh list plus vertical and horizontal
 * subsystem bars. A tap on a single subsystem in either bar becomes a pending arm, disarm or clear
 * operation on the main activity's presenter, which is then started. The bars' bulk buttons go
 * through one shared dispatcher. Leaving the page, by pause or by becoming invisible, collapses
 * the main activity's subsystem panel.
 */
package com.hikvision.hikconnect.axiom2.main.subsystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment
import com.hikvision.hikconnect.axiom2.main.adapter.HorizontalSubsysAdapter
import com.hikvision.hikconnect.axiom2.widget.Axiom2SubSystemHorizontalView
import com.hikvision.hikconnect.axiom2.widget.Axiom2SubSystemVerticalView
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView

import app.widget.refresh.PullToRefreshNoTimeHeader
import ezpm.dispatch12.CallbackDispatcher
import ezpm.service.ServiceLocator
import ezpm.usermanage.DispatchFunction2

import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.axalarmmodule.constant.ArmWay

/**
 * Desc 子系统
 */
class SubsysFragment : BaseMainFragment() {

    /**
     * Inflated view kept across onCreateView calls, so the layout and its listeners are set up
     * only once per fragment instance.
     */
    private var rootView: View? = null

    // 下拉刷新
    internal var subsysRecyclerView: PullToRefreshRecyclerView? = null
    internal var subsysAdapter: HorizontalSubsysAdapter? = null

    // Dialog相关动画！
    private var dialogOutAnimation: Animation? = null
    private var dialogInAnimation: Animation? = null

    private val innerService = ServiceLocator.getService(Axiom2InnerService::class.java)

    internal var verticalSubsysView: Axiom2SubSystemVerticalView? = null
    internal var horizontalSubsysView: Axiom2SubSystemHorizontalView? = null

    /**
     * Returns the cached root if one exists; otherwise it inflates the layout and wires both bars,
     * the refresh list and the dialog animations. The layout is inflated with attachToRoot false,
     * leaving attachment to the fragment manager.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subsys_axiom2_axiom2_component, container, false)
            verticalSubsysView = rootView?.findViewById(R.id.axiom2_sub_system_vertical_view)
            horizontalSubsysView= rootView?.findViewById(R.id.axiom2_sub_system_horizontal_view)
            // The bars' bulk buttons act through the main screen: ezpm.dispatch12.CallbackDispatcher's
            // SecurityModeActions role (allStay / allAway / allDisarm / allClear on mainActivity;
            // those methods read no kind), which nothing handed to the bars.
            val modeActions = CallbackDispatcher(this@SubsysFragment, 2)
            // Both bars share one dispatcher instance, so their bulk buttons lead to the same main
            // screen actions.
            verticalSubsysView?.securityModeActions = modeActions
            horizontalSubsysView?.securityModeActions = modeActions
            // Both bars forward single-subsystem taps to processSubItemClick with the same
            // arguments.
            verticalSubsysView?.setSubSysListener {
                    subSysId, uiType -> processSubItemClick(subSysId, uiType)
            }
            horizontalSubsysView?.setSubSysListener {
                subSysId,uiType->processSubItemClick(subSysId, uiType)
            }
            subsysRecyclerView = rootView?.findViewById(R.id.rv_subsys)
            subsysRecyclerView?.let { subsysRecyclerView ->
                subsysRecyclerView.setLoadingLayoutCreator(PullToRefreshNoTimeHeader())
                // The list lays out vertically, and only pulling from the top starts a refresh,
                // which the dispatcher set as listener handles.
                subsysRecyclerView.refreshableView?.layoutManager = LinearLayoutManager(requireActivity())
                subsysRecyclerView.mode = IPullToRefresh.Mode.PULL_FROM_START
                subsysRecyclerView.setOnRefreshListener(DispatchFunction2(this@SubsysFragment, 15))
            }
            // Animations load only when the fragment has a context; otherwise both stay null.
            context?.let { context ->

                dialogOutAnimation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_dialog_out)
                dialogInAnimation = AnimationUtils.loadAnimation(context, R.anim.actionsheet_dialog_in)
            }
        }
        return rootView
    }


    /**
     * One subsystem's operation reported by a bar (written from the call site: the subsystem and
     * the bar's action, in its buttons' order 0 stay, 1 away, 2 disarm, other clear), started
     * through the main presenter the way the subsystem rows' buttons start it.
     */
    fun processSubItemClick(subSysId: Int, uiType: Int) {
        // Does nothing if the fragment has no main activity or that activity has no presenter.
        val presenter = mainActivity?.getMainPresenter() ?: return
        presenter.subSysId = subSysId
        // The list is reset to hold just this id, so the operation started below covers only the
        // tapped subsystem.
        presenter.subSysIdList.clear()
        presenter.subSysIdList.add(subSysId)
        // Example: uiType 1 sets pendingOperation 1 with ArmWay.AWAY, uiType 2 sets 2, and uiType
        // 5 sets 3. For 2 and any value other than 0 and 1, armWay keeps whatever value it had
        // before.
        when (uiType) {
            0 -> {
                presenter.pendingOperation = 1
                presenter.armWay = ArmWay.STAY
            }
            1 -> {
                presenter.pendingOperation = 1
                presenter.armWay = ArmWay.AWAY
            }
            2 -> presenter.pendingOperation = 2
            else -> presenter.pendingOperation = 3
        }
        presenter.startOperation()
    }

    /**
     * Pausing the fragment always asks the main activity to collapse the subsystem panel, whether
     * or not it was shown.
     */
    override fun onPause() {
        super.onPause()
        mainActivity?.hideSubsysPanel()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // 切换了fragment， 要把子系统面板收起来
        if (!isVisibleToUser) {
            mainActivity?.apply {
                if (isSubsysPanelShown) {
                    hideSubsysPanel()
                }
            }
        }
    }
}

/*
 * Shows the portrait title bar: a back icon that finishes the activity, a title text, and a
 * horizontal row of buttons taken from the title bar component passed to setComponent. The row's
 * list is rebuilt by keeping only the component's visible buttons and sorting them by sequence id,
 * and the adapter is told to redraw after each rebuild. When the view is created, the fragment
 * registers for play source and play mode changes. A source change updates the title. A mode
 * change refreshes every button, then for binocular play shows the device name and hides the row.
 * Until setComponent is called, the button source is an empty list.
 */
package hik.common.os.videoplayer.view.titlebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.videoplayer.databinding.OsvpTitlePortLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isBinocularPlay
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.ITitleButton

/**
 * 竖屏下的title bar通栏
 * 实现了[ITitleBarOwner]接口,
 * 所有的button operation都集中在子按钮[ITitleButton]中执行,按钮拥有如下操作特性：
 * [ITitleButton.isVisible]
 * [ITitleButton.imageRes]
 * [ITitleButton.buttonEnable]
 * [ITitleButton.onButtonOperationClick]
 * [ITitleButton.refreshButton]
 * [ITitleButton.getButtonSequenceId]
 */
internal class OSVPTitleBarPortFragment : BaseCompFragment(), View.OnClickListener, ITitleBarOwner<ITitleButton>,
    BaseViewComp.PlaySourceChangeListener, BaseViewComp.PlayModeChangeListener {

    /**
     * onCreateNewView assigns this, and the non-null assertions below rely on that having happened
     * first.
     */
    private var binding: OsvpTitlePortLayoutBinding? = null

    /**
     * 从外部注入的titleBar组件
     */
    private var titleBarComp: ITitleBarComponent<ITitleButton>? = null

    /**
     * 保存自定义的[adapter]的buttons
     */
    private val titleButtons = mutableListOf<ITitleButton>()

    /**
     * title button rv adapter
     */
    private var adapter: OSVPTitleButtonAdapter? = null

    /**
     * 组件提供的全部button
     */
    private val _titleButtons: List<ITitleButton>
        get() = titleBarComp?.buttonList ?: emptyList()

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration happens on each view creation; onPlayModeChanged dereferences binding with
        // !!, so it expects the view to exist whenever it is called.
        component?.addPlaySourceChangeListener(this)
        component?.addOnPlayModeChangedListener(this)
        binding = OsvpTitlePortLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // The filtered list is filled before initView hands it to the adapter, so the first layout
        // already contains the buttons.
        iniData()
        initView()
        initListener()
    }

    private fun iniData() {
        filterTitleButtonList()
    }

    private fun initListener() {
        binding!!.backIv.setOnClickListener(this)
    }

    private fun initView() {
        // title adapter
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.titleButtonRv.layoutManager = linearLayoutManager
        // The adapter holds this same titleButtons list, so filterTitleButtonList changes what it
        // shows, and notifyDataSetChanged must follow each change.
        adapter = OSVPTitleButtonAdapter(requireContext(), titleButtons)
        binding!!.titleButtonRv.adapter = adapter
        updateTitle()
        // Replays the current state once, so the title and row visibility are right without
        // waiting for a callback; if there is no play mode, the row visibility is left untouched.
        onPlaySourceChange(null, playSource)
        component?.playMode?.let {
            onPlayModeChanged(it)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding!!.backIv -> {
                onBackClick()
            }

        }
    }

    private fun onBackClick() {
        this.activity?.finish()
    }

    private fun updateTitle() {
        // Binocular play shows the device name; any other mode, or a missing mode, shows the
        // resource name.
        binding?.titleTv?.text = if (component?.playMode?.let { it.isBinocularPlay() } == true) {
            component?.curPlayResource?.deviceName
        } else {
            component?.curPlayResource?.name
        }
    }

    /**
     * 根据isVisible过滤出button并排序
     */
    fun filterTitleButtonList() {
        titleButtons.clear()
        // Example: buttons with sequence ids 3, 1 and 2, where the one with id 2 is hidden, become
        // the list [1, 3].
        val filterButtonList = _titleButtons.filter {
            it.isVisible
        }
        titleButtons.addAll(filterButtonList.toMutableList().sortButtonBySequenceId())
    }

    /**
     * 排序按钮
     */
    fun MutableList<ITitleButton>.sortButtonBySequenceId(): List<ITitleButton> {
        // Sorts in place and returns the same list; sortBy is stable, so buttons with equal ids
        // keep the component's order.
        if (size > 1) {
            sortBy { it.buttonSequenceId }
        }
        return this
    }

    // rebuild title bar
    override fun notifyRefreshTitleButtonBar() {
        // Skip the rebuild when the fragment isn't added or is hidden; the list is filtered again
        // whenever the view is recreated or the fragment is shown again.
        if (!isAdded || !isVisible) {
            return
        }
        filterTitleButtonList()
        adapter?.notifyDataSetChanged()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again rebuilds the list, because notifyRefreshTitleButtonBar
        // ignores requests while it is hidden.
        if (!hidden && isAdded) {
            filterTitleButtonList()
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super<BaseViewComp.PlaySourceChangeListener>.onAllComponentPlaySourceChanged(resource)
    }

    override fun setComponent(component: ITitleBarComponent<ITitleButton>) {
        this.titleBarComp = component
    }

    override fun refreshButtons() {
        // Each button, hidden ones included, recomputes its own state first, so the filter that
        // follows sees current visibility.
        _titleButtons.forEach {
            it.refreshButton()
        }
        notifyRefreshTitleButtonBar()
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {
        updateTitle()
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
        // Buttons are refreshed even when the row is about to be hidden, which keeps the list
        // current for when another mode shows the row again.
        refreshButtons()
        if (newPlayMode.isBinocularPlay()) {
            binding!!.titleTv.text = component?.curPlayResource?.deviceName
            binding!!.titleButtonRv.visibility = View.GONE
        } else {
            binding!!.titleTv.text = component?.curPlayResource?.name
            binding!!.titleButtonRv.visibility = View.VISIBLE
        }
    }

}

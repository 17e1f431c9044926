/*
 * Shows a horizontal list of recording-type filters for playback and keeps the selection in step
 * with the playback controller. initData builds the entries from the controller's stored filter;
 * initViews binds an adapter whose click handler rewrites the selection through setRecordFilter,
 * pushes record and event filter types to the controller, and restarts playback. The value -1
 * stands for all recordings, and picking a specific type deselects it. A date change resets the
 * controller's filters and reloads the selection, while a play source change rebuilds the list and
 * adapter.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.videoplayer.OSVPPlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPlaybackRecordFilterLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.guide.GUIDE_RECORD_FILTER
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.tools.ToolsConfig

import java.util.Calendar

class OSVPPlaybackRecordFilterFragment : PlaybackTimeCompFragment(), BaseViewComp.PlaySourceChangeListener {
    private var binding: OsvpPlaybackRecordFilterLayoutBinding? = null
    private var recordTypeAdapter: OSVPRecordTypeAdapter? = null
    private val recordTypes: MutableList<OSVPRecordType> = mutableListOf()
    /**
     * Tracks whether the -1 entry is selected; setRecordFilter uses it to clear filterTypes on the
     * first specific pick.
     */
    private var isSelectAll: Boolean = true
    /**
     * Selected type codes sent to the controller; holds only -1 after the all entry is picked.
     */
    private val filterTypes: MutableList<Int> = mutableListOf()

    // 用于处理指引信息
    private var guideProcessor: GuideProcessor? = null

    /**
     * Assigned only by create; reading it on an instance built another way throws
     * UninitializedPropertyAccessException. The parent() override below reads parentFragment, not
     * this field.
     */
    lateinit var parent: BaseCompFragment

    companion object {
        const val PROGRESS_TIME_FORMAT = "kk:mm:ss"
        fun create(componentFragment: BaseCompFragment,guideProcessor: GuideProcessor? = null): OSVPPlaybackRecordFilterFragment {
            val fragment = OSVPPlaybackRecordFilterFragment()
            fragment.parent = componentFragment
            fragment.guideProcessor = guideProcessor
            return fragment
        }
    }

    /**
     * Null when the controller is not an OSVPPlaybackCompControl, so every ?. call on the result
     * is then skipped.
     */
    private fun getControl() = controller as? OSVPPlaybackCompControl

    private fun initData() {
        //-1 表示全部录像
        val recordFilterType = getControl()?.recordFilterType ?: listOf(-1)
        // Both lists are cleared so that rebuilding on a play source change does not stack
        // duplicate entries.
        recordTypes.clear()
        filterTypes.clear()
        recordTypes.add(OSVPRecordType(-1))
        recordTypes.add(OSVPRecordType(3))
        recordTypes.add(OSVPRecordType(5))
        recordTypes.add(OSVPRecordType(4))

        // Types 2 and 6 are offered only outside "HCP", so HCP clients see four entries.
        if (OSVPPlayParam.clientType != "HCP") {
            recordTypes.add(OSVPRecordType(2))
            recordTypes.add(OSVPRecordType(6))
        }

        // Example: a stored filter of [3, 5] selects those two entries, gives filterTypes [3, 5]
        // and sets isSelectAll to false.
        for (recordType in recordTypes) {
            val select = recordFilterType.contains(recordType.type)
            recordType.select = select
            if (select) {
                filterTypes.add(recordType.type)
            }
            if (recordType.type == -1) {
                isSelectAll = select
            }
        }
    }

    private fun initViews() {
        recordTypeAdapter = OSVPRecordTypeAdapter(requireContext()).apply {
            setOnItemClickListener(object : OSVPRecordTypeAdapter.OnItemClickListener {
                override fun onItemClick(recordType: OSVPRecordType) {
                    // Clicking the already selected all entry leaves the selection as is and
                    // resets only the event filter, without restarting playback.
                    if (recordType.type == -1 && recordType.select) {
                        //重复点击全部时仅重置事件过滤类型,保证一直有一个选中
                        getControl()?.resetEventFilterType()
                        return
                    }
                    setRecordFilter(recordType)
                    recordTypeAdapter!!.setData(recordTypes)
                    getControl()?.setRecordFilterType(filterTypes)
                    // Types without an event mapping become -1, and the filter drops them together
                    // with -1 itself, so selecting all yields an empty event list.
                    val eventTypes = filterTypes.map {
                        it.filterTypeToEventType() ?: -1
                    }.filter { it > 0 }

                    getControl()?.setEventType(eventTypes)

                    //切换筛选时更新窗口参数并重新播放录像
                    notifyFilterTypeChange(filterTypes)
                    // Playback is stopped and started again so the new filter applies to a fresh
                    // session.
                    getControl()?.stopPlay()
                    getControl()?.startPlay()
                }
            })
        }
        recordTypeAdapter!!.setData(recordTypes)
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding!!.recordTypeList.layoutManager = layoutManager
        binding!!.recordTypeList.adapter = recordTypeAdapter
    }

    private fun setRecordFilter(recordType: OSVPRecordType) {
        if (recordType.type != -1) {
            //点击了除全部以外任意一项
            val findType = recordTypes.find {
                //取消掉全部的选择
                it.type == -1
            }
            findType?.select = false
            //取消选中或者增加选中
            val find = recordTypes.find { it.type == recordType.type }
            // When the clicked item is the instance held in recordTypes, this flip also changes
            // recordType.select, which the branch below reads.
            find?.select = !recordType.select

            // First specific pick after all: -1 is removed, e.g. [-1] and clicking 5 gives [5].
            if (isSelectAll) {
                isSelectAll = false
                filterTypes.clear()
            }

            if (recordType.select) {
                filterTypes.add(recordType.type)
            } else {
                filterTypes.remove(recordType.type)
            }

            // Deselecting the last specific type falls back to all, e.g. [5] and clicking 5 again
            // gives [-1].
            if (filterTypes.isEmpty()) {
                //如果过滤条件为空则默认选择全部
                val findType = recordTypes.find { it.type == -1 }
                findType?.select = true
                isSelectAll = true
                filterTypes.add(-1)
            }

        } else {
            //点击了全部
            for (item in recordTypes) {
                // Every entry is cleared so that only the all entry stays selected.
                item.select = false
            }
            val findType = recordTypes.find { it.type == -1 }
            findType?.select = true
            isSelectAll = true
            filterTypes.clear()
            filterTypes.add(-1)
        }
    }

    /**
     * Reloads the selection from the controller into the existing entries and refreshes the
     * adapter, without rebuilding the list.
     */
    private fun updateFilterType() {
        val recordFilterType = getControl()?.recordFilterType ?: listOf(-1)
        for (recordType in recordTypes) {
            val select = recordFilterType.contains(recordType.type)
            recordType.select = select
            if (select) {
                filterTypes.add(recordType.type)
            }
            if (recordType.type == -1) {
                isSelectAll = select
            }
        }
        recordTypeAdapter!!.setData(recordTypes)
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // When the parent is invalid the activity is finished and no setup or listener
        // registration happens.
        if (isParentInvalid()) {
            activity?.finish()
            return
        }
        initData()
        initViews()

        // Registered here and removed in onDestroyView.
        component?.addPlaySourceChangeListener(this)
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater.
        binding = OsvpPlaybackRecordFilterLayoutBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component?.removePlaySourceChangeListener(this)
    }

    override fun onDateChange(date: Calendar, trigger: Any) {
        super.onDateChange(date, trigger)
        // Both controller filters are reset before the selection is reloaded from them.
        getControl()?.resetRecordFilterType()
        getControl()?.resetEventFilterType()
        updateFilterType()
    }

    //更新录像搜索状态
    private fun updateRecordSearchStatus(status: Int) {
        curWindowState?.playbackState?.recordSearchStatus?.value?.apply {
            state = status
            curWindowState?.playbackState?.recordSearchStatus?.value = this
        }
    }


    override fun packageGuides(): List<GuideProcessor.GuideViewInfo>? {
        activity?.let {
            // 添加录像类型筛选列表的指引
            if (isAdded && isVisible && binding!!.recordTypeList.visibility == View.VISIBLE && ToolsConfig.playbackFilterShown == false) {
                val recordFilterGuideViewInfo = GuideProcessor.GuideViewInfo(binding!!.recordTypeList, GUIDE_RECORD_FILTER(),
                    {
                        // Rechecked when the guide is about to show; it is also skipped when
                        // playMode equals 256.
                        return@GuideViewInfo binding != null && binding?.recordTypeList?.visibility == View.VISIBLE && ToolsConfig.playbackFilterShown == false && isAdded && isVisible && !(component?.playMode == 256)
                    },
                {
                    // Marks the guide as shown so later calls no longer queue it.
                    ToolsConfig.playbackFilterShown = true
                })

                // Without device info for index 3, the right button shows the OK string.
                if (playSource?.getPlayDeviceInfo(3) == null) {
                    recordFilterGuideViewInfo.guide.rightBtnText = R.string.kOSCVGOK
                }


                val guides = mutableListOf<GuideProcessor.GuideViewInfo>()
                // enqueueGuide may return null, in which case an empty list is returned rather
                // than null.
                GuideProcessor.getInstance(it).enqueueGuide(recordFilterGuideViewInfo, this@OSVPPlaybackRecordFilterFragment)?.let { info ->
                    guides.add(info)
                }
                return guides
            }
        }
        return null
    }

    override fun onPlaySourceChange(oldPlaySource: IOSVPPlayResource?, newPlaySource: IOSVPPlayResource?) {
        // A new source rebuilds the entries and creates a fresh adapter.
        initData()
        initViews()
    }

    /**
     * Time changes do not affect the filter.
     */
    override fun onTimeChange(time: Calendar, byUser: Any) {
    }

    override fun parent(): BaseCompFragment? {
        // Null when the hosting fragment is not a BaseCompFragment.
        return parentFragment as? BaseCompFragment
    }
}

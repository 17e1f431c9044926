/*
 * Lists the play resources held in ResourceCacheManager and reports the chosen ones back to the
 * host through callbacks it registers. The host sets the close and select callbacks and the
 * confirm-button text on the instance. The text is read only once, when the list binding is set
 * up, so it has to be set before the view is created. The two callbacks are read at click time, so
 * they can be changed later. Confirming copies the current selection, passes it to the select
 * callback and then runs the close callback.
 */
package hik.business.os.convergence.feature.device.play.add.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.OsNoColorTitleBarBinding
import hik.business.os.convergence.databinding.OscvgLogicalResListLayoutBinding
import hik.business.os.convergence.databinding.OscvgLogicalResTabFragmentBinding
import hik.business.os.convergence.feature.device.play.add.contract.LogicalResourceContract
import hik.business.os.convergence.feature.device.play.add.presenter.ResourceCacheManager
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp

/**
 * Channel picker list; showInDialog swaps the back arrow for a close icon on the right, and both
 * run the same close callback. The default lets the system re-create the picker after a rotation.
 */
class LogicalResourceFragment(
    val showInDialog: Boolean = false
) : HPPBaseCompFragment<OscvgLogicalResTabFragmentBinding>(), LogicalResourceContract.IView {

    /**
     * Created in initData only when a context is present; otherwise it stays null and the list is
     * left without an adapter.
     */
    var mResourceAdapter: LogicalResourceAdapter? = null
    private var mOnMultiCloseListener: (() -> Unit)? = null
    private var mOnMultiSelectListener: Function1<List<IOSVPPlayResource>, Unit>? = null
    /**
     * Null keeps whatever text the layout gives the confirm button; a value set after initData has
     * run is never applied.
     */
    private var mMultiSelectConfirmButtonTextResId: Int? = null


    private fun initData(binding: OscvgLogicalResListLayoutBinding) {
        val list = binding.resourceList
        val selectOkButton = binding.resourceSelectOkButton
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        list.addItemDecoration(
            CustomItemSpacesItemDecoration(
                SystemUtils.dpToPx(
                    context,
                    0f
                ),
                2
            )
        )
        // The adapter calls back to show a toast when the selection limit is hit, and to report
        // the new selection size after each change.
        mResourceAdapter = context?.let {
            LogicalResourceAdapter(it, object : LogicalResourceAdapter.OnResourceSelectCallback {
                override fun onMaxSelectLimitTips() {
                    showOSCVGToast(getString(R.string.kOSCVGMaxPlayChannel))
                }

                override fun onSelect(size: Int) {
                    // Keeps confirm usable only while something is selected: a reported size of 0
                    // disables it, and a size of 3 enables it.
                    selectOkButton.isEnabled = size != 0
                }
            })
        }
        val buttonTextId = mMultiSelectConfirmButtonTextResId
        if (buttonTextId != null) {
            selectOkButton.setText(buttonTextId)
        }
        list.adapter = mResourceAdapter
        val resourceList = ResourceCacheManager.getAllResource()
        // Clearing before adding means the list shows exactly the cache's current contents each
        // time the binding is set up, with no duplicates.
        mResourceAdapter?.clear()
        mResourceAdapter?.addAll(resourceList)
        mResourceAdapter?.notifyDataSetChanged()
        selectOkButton.setOnClickListener {
            // The selection is copied into a new ArrayList, so the callback receives its own list
            // rather than the one the cache returned.
            val selectChannelList = ArrayList<IOSVPPlayResource>()
            selectChannelList.addAll(ResourceCacheManager.getSelectResourceList())
            // Select runs before close, so the receiver has the chosen resources before the picker
            // is dismissed; with no close callback set, the picker stays open.
            mOnMultiSelectListener?.invoke(selectChannelList)
            mOnMultiCloseListener?.invoke()
        }
    }

    override val isPad: Boolean
        get() {
            return false
        }

    override fun onMultiCloseCancel(callback: () -> Unit) {
        mOnMultiCloseListener = callback
    }

    override fun onMultiSelect(callback: Function1<List<IOSVPPlayResource>, Unit>) {
        mOnMultiSelectListener = callback
    }

    override fun setMultiSelectConfirmButtonText(resId: Int) {
        mMultiSelectConfirmButtonTextResId = resId
    }


    /**
     * Walks component and then its fragment; if either is null, no play parameters are available
     * and null is returned.
     */
    override val playParam: PlayParam?
        get() {
            val viewComp: BaseViewComp? = component
            if(viewComp != null) {
                val fragment = viewComp.fragment
                if(fragment != null) {
                    return fragment.playParam
                }
            }
            return null
        }

    override fun OscvgLogicalResTabFragmentBinding.onBindingCreated(
        savedInstanceState: Bundle?
    ) {
        // The title bar and the list are nested bindings inside the tab binding; each is set up
        // from its own sub-binding.
        initTitle(titleBar)
        initData(list)
    }


    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): OscvgLogicalResTabFragmentBinding {
        return OscvgLogicalResTabFragmentBinding.inflate(inflater, container, false);
    }

    private fun initTitle(titleBar: OsNoColorTitleBarBinding) {
        val titleTv = titleBar.titleText
        val closeIv = titleBar.rightImage
        titleTv.text = getString(R.string.kOSCVGSelectChannel)
        val backIv = titleBar.leftImage
        backIv.setOnClickListener {
            mOnMultiCloseListener?.invoke()
        }
        // Without showInDialog, the right image keeps the visibility and click handling the layout
        // gives it.
        if (showInDialog) {
            backIv.visibility = View.GONE
            closeIv.visibility = View.VISIBLE
            closeIv.setImageResource(R.drawable.icon_nav_close_n)
            closeIv.setOnClickListener {
                mOnMultiCloseListener?.invoke()
            }
        }
    }

}

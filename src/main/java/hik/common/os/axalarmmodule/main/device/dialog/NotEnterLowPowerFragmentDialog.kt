/*
 * Shows a bottom dialog listing why a device did not enter low power. newInstance copies the
 * optional reason list into the arguments under a fixed key. initView reads it back and passes it
 * to setFailedReason, which attaches the adapter and a vertical LinearLayoutManager to the
 * RecyclerView. onCreate sizes the dialog to full width and 560dp height at the bottom.
 */
package hik.common.os.axalarmmodule.main.device.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutNotEnterLowPowerDialogAxalarmmoduleBinding

class NotEnterLowPowerFragmentDialog : BaseBottomFragmentDialog(){
    companion object{
        fun newInstance(reasonList: List<String>? = null):NotEnterLowPowerFragmentDialog {
            val dialog = NotEnterLowPowerFragmentDialog()
            // The bundle is attached even when reasonList is null. The key is then absent, so
            // initView receives null and no list is shown.
            var bundle = Bundle()
            reasonList?.let {
                val list = ArrayList<String>()
                // The list is copied because putStringArrayList accepts only an ArrayList.
                list.addAll(reasonList)
                bundle.putStringArrayList("INTENT_SWITCH_LOW_POWER_FAILED_REASON", list)
            }
            dialog.arguments = bundle
            return dialog
        }

    }

    override val titleBackground: Int get() = R.drawable.shape_dialog_title_c8_bg_axalarm

    override val title: String? get() = ""

    private lateinit var binding: LayoutNotEnterLowPowerDialogAxalarmmoduleBinding

    private var adapter: FailedEnterLowPowerAdapter? = null

    override fun getChildView(inflater: LayoutInflater): View {
        binding = LayoutNotEnterLowPowerDialogAxalarmmoduleBinding.inflate(inflater)
        return binding.getRoot()
    }

    override fun initView() {
        super.initView()
        // This key must match the one written in newInstance, or the lookup returns null.
        setFailedReason(arguments?.getStringArrayList("INTENT_SWITCH_LOW_POWER_FAILED_REASON"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, Util.dip2px(context, 560f), Gravity.BOTTOM)

    }


    private fun initData() {
    }

    private fun setFailedReason(reasonList: List<String>? = null){
        // For a null or empty list the RecyclerView gets no adapter and stays blank.
        if(reasonList.isNullOrEmpty()){
            return
        }
        context?.let {
            // The adapter and layout manager are set only on the first non-empty call for this
            // dialog instance.
            if(adapter == null) {
                adapter = FailedEnterLowPowerAdapter(reasonList, it)
                binding.failedReasonRecyclerView?.adapter = adapter
                binding.failedReasonRecyclerView?.layoutManager = LinearLayoutManager(it)
            }else{
                adapter?.notifyDataSetChanged()
            }
        }
    }

}

/*
 * Shows a searchable list of area records with phone codes and an alphabetical sidebar, and loads
 * the records off the main thread behind a waiting dialog. onCreate inflates the binding, then
 * initData sets up the adapter and RecyclerView, then initListener attaches the listeners, and
 * only after that starts the load through the presenter. filterAreas narrows the adapter's
 * contents as the search text changes, and showSelectedArea leaves search mode and scrolls to a
 * chosen record. Both methods read areaList as the full list: when it is null, filterAreas shows
 * the no-result view and showSelectedArea scrolls nowhere.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityAreaSelectAxiom2ComponentBinding
import ezpm.areaselect.ApRecord
import ezpm.areaselect.AreaSearchClickListener
import ezpm.areaselect.AreaSelectObserver
import ezpm.areaselect.RecordContract
import app.dispatch.CallbackDispatcher as AreaClickListener
import app.lambdas.DispatchingLambda as AreaLoadFunction
import io.reactivex.Observable
import ezpm.function.FunctionAdapter
import ezpm.textwatch.SearchTextWatcher
import java.util.Locale

class AreaSelectActivity : BaseActivity(), RecordContract {
    lateinit var binding : ActivityAreaSelectAxiom2ComponentBinding

    /**
     * AdapterList
     */
    lateinit var adapter: AreaListAdapter

    /**
     * DataList
     */
    var areaList: MutableList<ApRecord>? = null

    /**
     * PresenterObject
     */
    private val presenter by lazy { AreaSelectPresenter(this, this) }
    var selectedItem : ApRecord? = null //初始化时为null
    var selectPhoneKey: String? = null


    /**
     * The adapter must exist before initListener runs, because initListener sets the adapter's
     * selectListener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAreaSelectAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
        initListener()

        // Show the waiting dialog and load the area list asynchronously
        val areaPresenter = presenter
        (areaPresenter.view as BaseActivity).showWaitingDialog()
        // The waiting dialog is shown before the load starts, so it covers the whole load. The
        // source emits a single true value, which is mapped by the wrapped presenter function. The
        // observer then receives the result on the presenter's behalf.
        val areaSource = Observable.just(true).map<Any>(FunctionAdapter(AreaLoadFunction(areaPresenter, 8), 2))
        areaPresenter.subscribeAsync(areaSource, AreaSelectObserver(areaPresenter, 0))
    }

    private fun initData(){
        // This is null when the starting intent carries no such extra.
        selectPhoneKey = intent.getStringExtra("select_phone_key")

        //Init Title Bar: the bar (axalarmmodule's TitleBar) runs its private init() in its own constructor, when the binding inflates it.

        adapter = AreaListAdapter(this)
        // Each flag is changed, and the list redrawn, only when its current value differs from the
        // wanted one.
        if (!adapter.showPhoneCode) {
            adapter.showPhoneCode = true
            adapter.notifyDataSetChanged()
        }
        if (adapter.useMargins) {
            adapter.useMargins = false
            adapter.notifyDataSetChanged()
        }

        binding.areaList.layoutManager = LinearLayoutManager(this)
        binding.areaList.adapter = adapter
        binding.areaList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The sidebar is linked to the index text and to the list, so that picking a letter can
        // show that letter and move the list.
        binding.areaSelectSidebar.setTextView(binding.indexText)//设置SideBar
        binding.areaSelectSidebar.setListView(binding.areaList)
    }

    private fun initListener(){
        val clickListener = AreaClickListener(this, 3)
        // The listener is replaced only when it differs from the current one.
        if (adapter.selectListener != clickListener) {
            adapter.selectListener = clickListener
        }

        binding.cancelTv.setOnClickListener(AreaSearchClickListener(this, 0))

        binding.searchEt.addTextChangedListener(SearchTextWatcher(this, 1))
        binding.searchEt.setOnClickListener(AreaSearchClickListener(this, 1))

        binding.areaShadow.setOnClickListener(AreaSearchClickListener(this, 2))

    }


    /**
     * Leaves search mode by hiding the keyboard, clearing the text and search key, and restoring
     * the sidebar and title bar. It then scrolls to the first record in areaList whose code equals
     * that of the first argument; any further arguments are ignored. Example: if the codes are A,
     * B, C and the argument's code is C, the list scrolls to index 2.
     */
    fun showSelectedArea(vararg apRecords: ApRecord){
        // 隐藏输入框键盘
        val inputMgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMgr.hideSoftInputFromWindow(binding.searchEt.windowToken, 0)
        binding.searchEt.setText("")
        binding.searchEt.isFocusableInTouchMode = false
        binding.cancelTv.visibility = View.GONE
        binding.areaShadow.visibility = View.GONE
        binding.areaSelectSidebar.visibility = View.VISIBLE
        binding.titleBar.visibility = View.VISIBLE
        if (adapter.searchActive) {
            adapter.searchActive = false
            adapter.notifyDataSetChanged()
        }
        adapter.searchKey = null
        // The search UI is reset even when nothing can be scrolled to.
        if(areaList.isNullOrEmpty() || apRecords.isEmpty()){
            return
        }
        var index = 0
        for (apRecord in areaList!!) {
            if (apRecords[DEFAULT_INDEX].code == apRecord.code) {
                scrollToIndex(index)
                return
            }
            index++
        }
    }

    fun scrollToIndex(index: Int){
        binding.areaList.scrollToPosition(index)
        val layoutManager = binding.areaList.layoutManager as LinearLayoutManager
        // Passing an offset of 0 places the item at the top of the list, rather than just
        // somewhere on screen.
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * A record matches when its name contains the input, ignoring case in the default locale, or
     * when its value contains the input with case kept. Example: the input "JA" matches the name
     * "Japan". An empty input matches every record, because every name contains "".
     */
    fun filterAreas(inputWords: String) {
        adapter.searchKey = inputWords
        val filterList: MutableList<ApRecord> = ArrayList()
        if (areaList != null && areaList!!.isNotEmpty()) {
            for (record in areaList!!) {
                val name = record.name.lowercase(Locale.getDefault())
                if (name.contains(inputWords.lowercase(Locale.getDefault()))) {
                    filterList.add(record)
                } else {
                    val code = record.value
                    if (null != code && code.contains(inputWords)) {
                        //也需要把匹配TagValue的序列添加到结果里面
                        filterList.add(record)
                    }
                }
            }
        } else if (areaList != null) {
            filterList.addAll(areaList as ArrayList<ApRecord>)
        }
        if (inputWords.isEmpty()) {
            binding.areaSelectSidebar.visibility = View.VISIBLE
        } else {
            binding.areaSelectSidebar.visibility = View.GONE
        }

        // When nothing matches, the adapter keeps its previous rows and they are only hidden.
        if (filterList.size == 0) {
            binding.noResultTv.visibility = View.VISIBLE
            binding.areaEmptyLl.visibility = View.GONE
            binding.areaList.visibility = View.GONE
            binding.areaSelectSidebar.visibility = View.GONE
        } else {
            val areas = adapter.areas
            areas.clear()
            areas.addAll(filterList)
            adapter.notifyDataSetChanged()
            binding.areaEmptyLl.visibility = View.GONE
            binding.noResultTv.visibility = View.GONE
            binding.areaList.visibility = View.VISIBLE
        }
        // The shadow shows only while search mode is open (cancel visible) and the search text is
        // empty.
        if (inputWords.isEmpty()) {
            if (binding.cancelTv.visibility == View.VISIBLE) {
                binding.areaShadow.visibility = View.VISIBLE
            } else {
                binding.areaShadow.visibility = View.GONE
            }
        } else {
            binding.areaShadow.visibility = View.GONE
        }
    }



    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

/*
 * Bottom popup that shows a title, a close icon, a confirm button and up to three linked wheel
 * columns built from a tree of OptionsPickerModel. When the popup is created, initView turns the
 * tree into name lists: first-level names, each parent's child names, and each child's grandchild
 * names. setPicker then fills WheelOptions, restores the constructor's default positions, and
 * attaches the linkage listener 500 ms later on the main looper. Confirm passes the wheels'
 * current indices to optionsSelectListener and then dismisses.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.dialog.xpop.pickeroptions.WheelOptions

/**
 * 带标题的联动选择弹框
 */
@SuppressLint("ViewConstructor")
class LinkageOptionsPickerStylePopup constructor(
    context: Context,
    private val title: String,//标题
    private val optionsPickerModels: List<OptionsPickerModel>,//picker的list
    private val buttonString: String,
    private val options1: Int = 0,//默认位置
    private val options2: Int = 0,//默认位置
    private val options3: Int = 0,//默认位置
    private val cyclic1: Boolean = false,// 联动循环第一级
    private val cyclic2: Boolean = false,// 联动循环第二级
    private val cyclic3: Boolean = false,// 联动循环第三级
    private val optionsSelectListener: ((optioins: IntArray) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Assigned in initView, which runs in onCreate before any click can be handled, so the confirm
     * handler's non-null assertion finds it set.
     */
    private var wheelOptions: WheelOptions<String>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_time_picker_pop;
    }

    override fun onCreate() {
        initView()
    }

    private fun initView() {
        val linearLayout = findViewById<LinearLayout>(R.id.optionspicker)

        val titleTv: TextView = findViewById(R.id.titleTv)
        titleTv.text = title

        val closeIv: ImageView = findViewById(R.id.closeIv)
        closeIv.setOnClickListener { dismiss() }

        val confirm: AppCompatButton = findViewById(R.id.confirm)
        confirm.text = buttonString
        confirm.setOnClickListener {
            // currentItems holds the selected index of each wheel, in column order.
            optionsSelectListener?.invoke(wheelOptions!!.currentItems)
            dismiss()
        }

        wheelOptions = WheelOptions(linearLayout, true)


        //选项1
        val options1 = optionsPickerModels.map { it.name }.toList()
        //选项2
        if (options1.isNotEmpty()) {
            // A parent whose children are null or empty adds no entry here.
            val options2Items = mutableListOf<List<String>>()
            //选项3
            val options3Items = mutableListOf<MutableList<List<String>>>()
            optionsPickerModels.forEach { pickerModel ->
                val option2Items = pickerModel.childrens?.map { it.name }
                option2Items?.let {
                    if (it.isNotEmpty()) {
                        options2Items.add(it)
                    }
                }
                // Grandchild name lists for one parent, one list per child that has non-null
                // children.
                val option3Items: MutableList<List<String>> = mutableListOf()
                pickerModel.childrens?.forEach { childrensModel ->
                    val list = childrensModel.childrens?.map { it.name }?.toList()
                    list?.let {
                        option3Items.add(it)
                    }
                }
                if (option3Items.isNotEmpty()) {
                    options3Items.add(option3Items)
                }
            }

            // Example: if no child has non-null grandchildren, every option3Items stays empty,
            // nothing is added, and null is passed, giving a two-level picker.
            if (options3Items.isEmpty()) {
                //只需要设置一次数据。简单，普通类型展示
                setPicker(options1, options2Items, null)
            } else {
                setPicker(options1, options2Items, options3Items)
            }

            // Runs only when there is at least one first-level option; an empty model list sets no
            // data and no cyclic flags.
            wheelOptions?.setCyclic(cyclic1, cyclic2, cyclic3)
        }
    }

    /**
     * Uses the constructor properties, not initView's local options1 list of names.
     */
    private fun reSetCurrentItems() {
        wheelOptions?.setCurrentItems(options1, options2, options3)
    }

    /**
     * picker数据填充
     */
    private fun setPicker(
        options1Items: List<String>,
        options2Items: List<List<String>>,
        options3Items: List<List<List<String>>>?,
        isSelectCallback: Boolean = true
    ) {
        // Every call in this class uses the default true, so this branch runs only if false is
        // passed.
        if (!isSelectCallback) {
            wheelOptions?.setSelectCallback(false)
        }
        wheelOptions?.setPicker(options1Items, options2Items, options3Items)

        //重新设置下初始值
        reSetCurrentItems()

        // 延迟后再注册联动监听
        Handler(Looper.getMainLooper()).postDelayed({
            // The listener is attached only after reSetCurrentItems has run, so restoring the
            // defaults happens before linkage listening starts.
            wheelOptions?.setListener(options2Items, options3Items)
        }, 500)


    }
}

/*
 * Shows a portrait bottom panel for choosing a fisheye correction mode and an install type
 * (ceiling or wall), and writes each choice into the OSVPFecControl taken from the base fragment's
 * controller. On creation it closes the FEC component's panorama, builds a 3-column grid of mode
 * tiles from allModeList, and lazily adds a PlayView to the panorama frame, which it also hands to
 * the control through the second-view callback. A tile tap flips that item's enable flag and goes
 * through setCorrectMode, which updates the control, the adapter selection and the panorama area.
 * A place-mode tap goes through setPlaceMode, which hides the modes a wall mount can't use. The
 * fragment and the adapter share the same CorrectModeItem objects, so visible and enable flags set
 * on one side are seen by the other.
 */
package hik.common.os.videoplayer.view.fec

import hik.common.os.videoplayer.view.base.IBaseViewComp
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppUtils2

import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpFecGridPortPageBinding
import hik.common.os.videoplayer.databinding.OsvpFisheyeCorrectGridItemBinding
import hik.common.os.videoplayer.view.base.BaseCompFragment

class OSVPFecGridPortFragment : BaseCompFragment(), View.OnClickListener {

    private lateinit var binding: OsvpFecGridPortPageBinding
    /**
     * Created on demand by addPlayView; it stays null if no context was available when that ran.
     */
    private var playView: PlayView? = null
    /**
     * Assigned only in initViews, so setCorrectMode and setPlaceMode must not run before
     * initViews.
     */
    private lateinit var adapter: CorrectModeAdapter

    // 模式数据类
    data class CorrectModeItem(val iconRes: Int, val textRes: Int, val mode: Int, var visible: Boolean, var enable: Boolean)

    // 定义所有模式
    private val allModeList = mutableListOf(
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_normal_2, R.string.osvp_fisheye_name, 20, true, false),
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_360, R.string.hc_360_fisheye_expansion_name, 2, true, false),
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_180, R.string.hc_180_fisheye_expansion_name, 1, true, false),
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_4ptz, R.string.hc_4ptz_fisheye_expansion_name, 0, true, false),
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_sem, R.string.hc_hemisphere_fisheye_expansion_name, 4, true, false),
        CorrectModeItem(R.drawable.osvp_ic_opt_fish_eye_cyc, R.string.hc_cylinder_fisheye_expansion_name, 5, true, false)
    )

    /**
     * The mode last sent to the control; -1 means no correction is selected. initViews replaces
     * the initial -1 with 20 when the control also reports -1.
     */
    private var lastFishEyeCorrectCmdType = -1
    /**
     * Holds the mode of the last tile tapped and whether that tap turned it on. The adapter treats
     * its mode as selected even after it is turned off, so the tile stays marked until another
     * mode is chosen.
     */
    private var lastFishEyeCorrectOperationType = Pair(-1,false)

    /**
     * Returns null when there is no controller; any other controller type fails the cast.
     */
    val fecControl: OSVPFecControl? get() = controller as OSVPFecControl?

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The component is cast to OSVPFecComp inside run so that closePanorama can be called on
        // it before this panel's own view is built.
        component?.getComponent<IBaseViewComp>(ComponentKey.FEC)?.run {
            this as OSVPFecComp
            closePanorama()
        }
        binding = OsvpFecGridPortPageBinding.inflate(inflater)
        // Deferred through the root view's message queue, so the PlayView may not exist yet when
        // onNewViewCreated sizes the panorama; the size helpers skip their work while playView is
        // null.
        binding.root.post {
            addPlayView()
        }
        return binding.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        setupFecViewCallback()
        // Writes back the value chosen in initViews, so a control that reported -1 now holds 20
        // (the original fisheye image).
        fecControl?.correctMode = lastFishEyeCorrectCmdType
        updateFisheyePanoramaView(lastFishEyeCorrectCmdType)
    }

    private fun addPlayView(){
        // Guards against adding a second PlayView when both the posted call and the control's
        // callback reach this method.
        if (playView == null) {
            context?.let {
                binding.fisheyePanoramaFl.removeAllViews()
                playView = PlayView(it)
                binding.fisheyePanoramaFl.addView(playView)
            }
        }
    }

    private fun initViews() {
        // 获取当前模式（安装方式 3：吸顶，1：壁装；纠正模式 20：鱼眼原图）
        val placeMode = fecControl?.placeMode ?: 3
        // Both a missing control and a control with no mode give -1, and both fall back to 20.
        var correctMode = fecControl?.correctMode?: -1
        if (correctMode == -1) correctMode = 20
        // 更新模式可见性
        updateModeVisibility(placeMode)
        // 设置默认状态
        lastFishEyeCorrectCmdType = correctMode
        // After the fallback above this condition always holds; it marks the starting tile as
        // enabled so that it is drawn highlighted.
        if(lastFishEyeCorrectCmdType != -1){
            lastFishEyeCorrectOperationType = Pair(lastFishEyeCorrectCmdType,true)
            allModeList.find { it.mode == lastFishEyeCorrectCmdType }?.enable = true
        }
        // 初始化Adapter
        adapter = CorrectModeAdapter(allModeList, lastFishEyeCorrectCmdType) { mode , enable ->
            lastFishEyeCorrectOperationType = Pair(mode ,enable)
            // Turning a tile off sends -1 to the control rather than the tile's own mode, which
            // also hides the panorama area.
            if(enable){
                setCorrectMode(mode,true)
            }else{
                setCorrectMode(-1,false)
            }
        }
        // 设置RecyclerView
        val layoutManager = GridLayoutManager(context, 3)
        binding.correctModeRecyclerView.layoutManager = layoutManager
        binding.correctModeRecyclerView.adapter = adapter
        // 添加间距
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        binding.correctModeRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Each tile gets half the spacing on every side, so neighbouring tiles end up a
                // full dp_8 apart and the outer edge gets half of that.
                outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
            }
        })

        // 设置点击监听
        binding.closeButton.setOnClickListener(this)
        binding.placeModeSwitch.setOnClickListener(this)
        // 设置初始安装方式文字
        updatePlaceModeText(placeMode)

        // Must run after the binding exists, because it sizes the panorama container from the
        // screen width.
        updatePanoramaFlParentHeight()
    }

    // 更新模式可见性
    private fun updateModeVisibility(placeMode: Int) {
        allModeList.forEach {
            when (it.mode) {
                // Modes 1, 2, 4 and 5 are shown only for ceiling mounting (3); every other place
                // mode, including 1 (wall), hides them.
                1,
                2,
                4,
                5 -> {
                    // 只有吸顶模式才显示这些模式
                    it.visible = (placeMode == 3)
                }

                else -> {
                    it.visible = true
                }
            }
        }
    }

    // 设置纠正模式
    private fun setCorrectMode(correctMode: Int,enable: Boolean? = null) {
        // Keeps the control, lastFishEyeCorrectCmdType and the adapter selection in step. The
        // adapter rebind also resets enable on every tile that isn't selected.
        fecControl?.correctMode = correctMode
        lastFishEyeCorrectCmdType = correctMode
        adapter.updateSelectedMode(correctMode,lastFishEyeCorrectOperationType)
        updateFisheyePanoramaView(correctMode,enable)
    }

    // 设置安装方式
    private fun setPlaceMode(placeMode: Int) {
        fecControl?.placeMode = placeMode
        updatePlaceModeText(placeMode)
        updateModeVisibility(placeMode)
        // Rebuilds the grid because getItemCount and the positions depend on the visible flags
        // that were just changed.
        adapter.notifyModeVisibilityChanged()
        // 壁装时不支持360、180、柱面、半球展开，切回鱼眼原图
        val correctMode = fecControl?.correctMode?: -1
        // For example, switching to wall mount while 360 (2) is active enables tile 20 and selects
        // it, because tile 2 is no longer shown.
        if(placeMode == 1 && (correctMode == 2
                    || correctMode == 1 || correctMode == 5 || correctMode == 4)){
            lastFishEyeCorrectOperationType = Pair(20,true)
            allModeList.find { it.mode == 20 }?.enable = true
            setCorrectMode(20)
        }else{
            // Passes enable as null, so a current mode of 0 or 2 shows the panorama area again.
            setCorrectMode(correctMode)
        }
    }

    // 更新安装方式文字
    private fun updatePlaceModeText(placeMode: Int) {
        val text = if (placeMode == 3) {
            getString(R.string.hc_fisheye_hoisting_type_name)
        } else {
            getString(R.string.hc_fisheye_wallcovering_type_name)
        }
        // The template string holds a {1} placeholder, which is filled with the ceiling or wall
        // name.
        binding.placeTypeTv.text = getString(R.string.hc_fisheye_install_type_name).replace("{1}", text)
    }

    // 设置FEC视图回调
    private fun setupFecViewCallback() {
        // The control pulls the second view through this callback; it creates the PlayView if
        // needed and may still return null when there is no context.
        fecControl?.setFetchSecondFecViewCallback {
            addPlayView()
            playView
        }
    }

    // 更新全景视图显示（0：4PTZ，2：360）
    private fun updateFisheyePanoramaView(correctMode: Int, enable: Boolean? = null) {
        // Hidden by default, so any mode other than 0 or 2, including -1, leaves the panorama area
        // closed.
        binding.fisheyePanoramaLl.visibility = View.GONE
        when (correctMode) {
            0 -> {
                // Only an explicit false hides the area; null (from initial setup or a place-mode
                // change) and true both show it.
                binding.fisheyePanoramaLl.visibility = if (enable != false) View.VISIBLE else View.GONE
                updatePlayViewSizeFor4Ptz()
            }
            2 -> {
                enable?.let {
                    binding.fisheyePanoramaLl.visibility = if(enable) View.VISIBLE else View.GONE
                }?:run {
                    binding.fisheyePanoramaLl.visibility = View.VISIBLE
                }
                updatePlayViewSizeFor360()
            }
        }
    }

    // 更新PlayView尺寸 - 4PTZ模式
    private fun updatePlayViewSizeFor4Ptz() {
        // The black background replaces the one set for 360, so switching between the two modes
        // swaps them each time.
        binding.fisheyePanoramaFlParent.background = context?.getDrawable(R.drawable.osvp_panorama_bg_black_shape_8)
        playView?.let { playView ->
            playView.background = null
            playView.clipToOutline = false
            
            // Posted so that the parent has been laid out; a height of 0 means layout hasn't
            // happened yet and the resize is skipped.
            binding.fisheyePanoramaFlParent.post {
                val parentHeight = binding.fisheyePanoramaFlParent.height
                if (parentHeight > 0) {
                    val params = playView.layoutParams as FrameLayout.LayoutParams
                    // 4PTZ uses a square view whose side equals the parent height, centered, so a
                    // 400 px tall parent gives a 400×400 view.
                    params.width = parentHeight
                    params.height = parentHeight
                    params.gravity = Gravity.CENTER
                    playView.layoutParams = params
                }
            }
        }
    }

    // 更新PlayView尺寸 - 360模式
    private fun updatePlayViewSizeFor360() {
        binding.fisheyePanoramaFlParent.background = context?.getDrawable(R.drawable.osvp_panorama_bg_shape_8)
        playView?.let { playView ->
            binding.fisheyePanoramaFlParent.post {
                val parentWidth = binding.fisheyePanoramaFlParent.width
                if (parentWidth > 0) {
                    // Keeps a 343:63 aspect ratio with integer division; for example, a parent
                    // width of 686 gives a height of 126.
                    val height = 63*parentWidth/343
                    val params = playView.layoutParams as FrameLayout.LayoutParams
                    params.width = parentWidth
                    params.height = height
                    params.gravity = Gravity.CENTER
                    playView.layoutParams = params
                }
            }
        }
    }

    private fun updatePanoramaFlParentHeight(){
        val ll = binding.fisheyePanoramaFlParent
        val screenWidth = AppUtils2.getScreenWidth()
        // Takes the screen width minus 32dp of margin and scales it by 200/343 with integer
        // division. For example, a 1080 px screen where 32dp is 96 px gives 984*200/343 = 573.
        val fl = (screenWidth - AppUtils2.dpToPx(32f)) * 200 / 343
        val params = ll.layoutParams
        params.height = fl
        ll.layoutParams = params
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_button -> fecControl?.closeFec()
            R.id.placeModeSwitch -> {
                // 在吸顶（3）与壁装（1）之间切换
                val currentMode = fecControl?.placeMode ?: 3
                val newMode = if (currentMode == 3) {
                    1
                } else {
                    3
                }
                setPlaceMode(newMode)
            }
        }
    }

    // Adapter类
    class CorrectModeAdapter(
        private val items: List<CorrectModeItem>,
        private var selectedMode: Int,
        private val onItemClick: (Int,Boolean) -> Unit
    ) : RecyclerView.Adapter<CorrectModeAdapter.ViewHolder>() {

        /**
         * Stays null until the first updateSelectedMode call; after that it keeps the last tapped
         * mode even when that mode has been turned off.
         */
        private var operationPair : Pair<Int,Boolean>? = null

        // 获取可见的项目列表
        private fun getFilteredItems(): List<CorrectModeItem> {
            // Filtered again on every call, so positions always follow the current visible flags
            // of the shared items.
            return items.filter { it.visible }
        }

        override fun getItemCount(): Int = getFilteredItems().size

        fun notifyModeVisibilityChanged(){
            notifyDataSetChanged()
        }

        fun updateSelectedMode(newMode: Int , operationPair: Pair<Int,Boolean> ) {
            selectedMode = newMode
            this.operationPair = operationPair
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = OsvpFisheyeCorrectGridItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val filteredItems = getFilteredItems()
            val item = filteredItems[position]
            // A tile counts as selected if it is the active mode or the last tapped mode. After a
            // tile is turned off, selectedMode is -1 but operationPair still names that tile.
            val isSelected = operationPair?.first == item.mode || selectedMode == item.mode
            holder.bind(item, isSelected)
        }

        inner class ViewHolder(private val binding: OsvpFisheyeCorrectGridItemBinding) : 
            RecyclerView.ViewHolder(binding.root) {

            fun bind(item: CorrectModeItem, isSelected: Boolean) {
                binding.icon.setImageResource(item.iconRes)
                binding.text.setText(item.textRes)

                val bgRes: Int
                val colorRes: Int
                // A tile is highlighted only when it is both selected and enabled; a tile that was
                // tapped off is selected but drawn gray.
                if(item.enable && isSelected){
                    bgRes = R.drawable.shape_red_stroke_corner_8dp
                    colorRes = R.color.osvp_theme_color
                }else{
                    bgRes = R.drawable.shape_gray_corner_8dp
                    colorRes = R.color.black_a70
                }
                // Binding changes the shared item: any tile that isn't selected loses its enable
                // flag, so only one tile can stay enabled after a rebind.
                if(!isSelected){
                    item.enable = false
                }
                binding.root.background = AppCompatResources.getDrawable(binding.root.context, bgRes)

                ImageViewCompat.setImageTintList(binding.icon,
                    ContextCompat.getColorStateList(binding.root.context, colorRes)
                )
                binding.text.setTextColor(ContextCompat.getColor(binding.root.context, colorRes))

                binding.root.setOnClickListener {
                    // Flips the shared flag before the callback, so the fragment receives the new
                    // state. For example, tapping the enabled 360 tile sends (2, false).
                    item.enable = !item.enable
                    onItemClick(item.mode, item.enable)
                }
            }
        }
    }

    override fun onCreateAnimation(
        transit: Int,
        enter: Boolean,
        nextAnim: Int
    ): Animation {
        // Enter and exit use bottom slide animations; the transit and nextAnim arguments are
        // ignored.
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_in_bottom)
        } else {
            AnimationUtils.loadAnimation(activity, R.anim.osvp_slide_out_bottom)
        }
    }
}

/*
 * Shows a bottom-sheet dialog that picks one channel from the parcelled AddCustomSirenInfo and
 * reports the pick through onActionItemClick. onCreate sizes the sheet and runs initData, which
 * loads the channels, finds the bell entry and the preselected channel, and builds the adapter
 * that the initView steps then wire to the list. The separate bell row and the list share one
 * selection, held in currentSelectChannel, and its check flag decides whether the OK button is
 * enabled. The help image is downloaded off the main thread, cached as a WebP file in the cache
 * directory and opened full screen through a FileProvider URI.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmCustomSirenChannelDialogBinding
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo
import hik.common.os.dynamicmedia.store.MediaManager
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
    音频通道选择 dialog
 */

class CustomSirenChannelDialog : BaseBottomFragmentDialog() {
    lateinit var binding: AxAlarmCustomSirenChannelDialogBinding
    private lateinit var adapter: CustomSirenChannelAdapter
    private var addCustomSirenInfo: AddCustomSirenInfo? = null
    /**
     * Chooses the layout in setupSpecialChannelView: 1 is sound, 2 is light and 3 is zone; it
     * stays 0 when the argument is missing, and then no mode branch runs.
     */
    private var currentMode: Int = 0

    var onActionItemClick: OnActionItemClick? = null
    private val localChannels = mutableListOf<AddCustomSirenInfo.ChannelInfo>()
    /**
     * Holds the last entry flagged isBell. Only mode 1 shows it, in its own row above the list.
     */
    private var bellChannelInfo: AddCustomSirenInfo.ChannelInfo? = null
    /**
     * Holds the channel sent to onActionItemClick on OK. Click handlers set it to null when a
     * click leaves nothing checked.
     */
    private var currentSelectChannel: AddCustomSirenInfo.ChannelInfo? = null

    companion object {
        const val ADD_CUSTOM_SIREN_INFO = "ADD_CUSTOM_SIREN_INFO"
        const val CURRENT_MODE = "CURRENT_MODE"
        const val SIREN = "SIREN"
        const val BELL = "BELL"

        /**
         * 屏幕高度比例
         */
        private const val SCREEN_HEIGHT_RATIO = 0.82

        /**
         * 禁用动画标志
         */
        private const val ANIMATION_DISABLE_FLAG = 0x10000

        /**
         * Puts the inputs into arguments so that initData can read them back in onCreate,
         * including after the framework recreates the fragment.
         */
        fun getInstance(
            addCustomSirenInfo: AddCustomSirenInfo,
            currentMode: Int,
        ): CustomSirenChannelDialog {
            return CustomSirenChannelDialog().apply {
                arguments =
                    Bundle().apply {
                        putParcelable(ADD_CUSTOM_SIREN_INFO, addCustomSirenInfo)
                        putInt(CURRENT_MODE, currentMode)
                    }
            }
        }
    }

    override fun getChildView(inflater: LayoutInflater): View {
        binding = AxAlarmCustomSirenChannelDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        context?.let { ctx ->
            setupSpecialChannelView(ctx)    // 预处理特殊通道按钮
            setupRecyclerView(ctx)          // 设置列表
            setupButtonActions()            // 设置按钮操作
            setupHelpButton()               // 设置帮助按钮
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ctx ->
            val screenHeight = (Util.getScreenHeight(ctx) * SCREEN_HEIGHT_RATIO).toInt()
            setSize(
                ViewGroup.LayoutParams.MATCH_PARENT,     // 宽度
                screenHeight,                                  // 高度
                Gravity.BOTTOM                                 // 底部显示
            )
        }
        // 初始化数据
        initData()
    }


    /**
     * 初始化选中的通道、特殊通道信息
     */
    private fun initData() {
        arguments?.let { args ->
            addCustomSirenInfo = args.getParcelable(ADD_CUSTOM_SIREN_INFO)
            localChannels.addAll(
                addCustomSirenInfo?.devChannelList?.map { it.copy() } ?: emptyList()
            )
            currentMode = args.getInt(CURRENT_MODE, 0)
        }

        // Scans in list order, so with several matches the last bell entry and the last checked
        // non-bell entry win.
        localChannels.forEach {
            if (it.isBell) {  // 报警音频通道
                bellChannelInfo = it
            } else if (it.check) {
                currentSelectChannel = it
            }
        }

        // Channels whose name contains SIREN or BELL, in any case, are only used to find a
        // preselected item. They never reach the adapter.
        val sirenGroup = localChannels.filter {
            it.channelName.contains(SIREN, ignoreCase = true) ||
                it.channelName.contains(BELL, ignoreCase = true)
        }
        val regularGroup = localChannels.filterNot {
            it.channelName.contains(SIREN, ignoreCase = true) ||
                it.channelName.contains(BELL, ignoreCase = true)
        }

        val (checkSirenChannels, otherChannels) = Pair(sirenGroup, regularGroup)
        // A checked siren or bell named item overrides the earlier pick. For example, with Relay 1
        // checked and Siren A checked, the selection is Siren A while the list shows only Relay 1.
        val checkedItem = checkSirenChannels.find { it.check }
        if (checkedItem != null) {
            currentSelectChannel = checkedItem
        }

        val data = otherChannels.toMutableList()
        adapter = CustomSirenChannelAdapter(data)
    }

    /**
     * 设置特殊通道视图
     * @param context 上下文
     */
    private fun setupSpecialChannelView(context: Context) {
        // Mode 1 shows the bell row only when a bell channel exists. Modes 2 and 3 hide it and
        // change only the title and tip text.
        when (currentMode) {
            1 -> {  // 声音
                if (bellChannelInfo != null) {
                    binding.sirenChannelRc.itemLayout.visibility = View.VISIBLE
                    binding.sirenChannelRc.itemLayout.setBackgroundResource(
                        R.drawable.card_normal_white_bg
                    )
                    binding.sirenChannelRc.nameTv.text = bellChannelInfo?.fullName ?: ""

                    // 设置报警音频的选中状态
                    binding.sirenChannelRc.checkBox.visibility =
                        if (bellChannelInfo?.check == true) View.VISIBLE else View.INVISIBLE

                    // Tapping the bell row goes through handleSirenChannelClick so that it stays
                    // exclusive with the list selection.
                    binding.sirenChannelRc.itemLayout.setOnClickListener {
                        handleSirenChannelClick()
                    }
                } else {
                    binding.sirenChannelRc.itemLayout.visibility = View.GONE
                }

                binding.sirenChannelTv.visibility =
                    if (bellChannelInfo != null) View.VISIBLE else View.GONE
                binding.channelTv.setText(R.string.ax_alarm_channel_relay_title)
                binding.tipTv.setText(R.string.ax_alarm_channel_sound_tips)

            }

            2 -> {  // 灯光
                binding.sirenChannelRc.itemLayout.visibility = View.GONE
                binding.sirenChannelTv.visibility = View.GONE
                binding.channelTv.setText(R.string.ax_alarm_channel_relay_title)
                binding.tipTv.setText(R.string.ax_alarm_channel_light_tips)

            }

            3 -> {  // 防区
                binding.sirenChannelRc.itemLayout.visibility = View.GONE
                binding.sirenChannelTv.visibility = View.GONE
                binding.channelTv.setText(R.string.ax_alarm_channel_zone_title)
                binding.tipTv.setText(R.string.ax_alarm_channel_tamper_tips)

            }

            else -> { // 其他默认
            }
        }
    }

    /**
     * 处理声音通道点击事件
     */
    private fun handleSirenChannelClick() {
        // Clears every list item first, then toggles the bell. A second tap on a checked bell
        // therefore leaves nothing selected, and currentSelectChannel becomes null.
        adapter.data.forEach { it.check = false }   // 取消选择其他
        bellChannelInfo?.apply { check = !check }   // 切换选择状态
        binding.sirenChannelRc.checkBox.visibility =    // 更新 UI
            if (bellChannelInfo?.check == true) View.VISIBLE else View.INVISIBLE

        currentSelectChannel = bellChannelInfo?.takeIf { it.check }
        // Redraws the whole list because any row may have lost its check.
        adapter.notifyDataSetChanged()
        updateOkButtonState()
    }

    /**
     * 设置 RecyclerView
     * @param context 上下文
     */
    private fun setupRecyclerView(context: Context) {
        binding.channelRc.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CustomSirenChannelDialog.adapter
        }

        // Toggles the tapped row and unchecks all other rows and the bell. Tapping an already
        // checked row unchecks it, so find returns null and OK is disabled.
        adapter.setOnItemClickListener { _, _, position ->
            // 取消选择其他通道
            adapter.data.forEachIndexed { index, channelInfo ->
                channelInfo.check = (index == position) && !channelInfo.check
            }
            bellChannelInfo?.check = false
            binding.sirenChannelRc.checkBox.visibility = View.INVISIBLE
            currentSelectChannel = adapter.data.find { it.check }
            adapter.notifyDataSetChanged()
            updateOkButtonState()
        }
    }

    /**
     * 设置按钮操作
     */
    private fun setupButtonActions() {
        binding.btnOk.run {
            // Sets the initial state from the preselection found in initData. Later changes go
            // through updateOkButtonState.
            isEnabled = currentSelectChannel?.check == true
            setOnClickListener {
                currentSelectChannel?.let { onActionItemClick?.onClick(it) }
                // Dismisses whether or not a channel is set. dismissAllowingStateLoss avoids an
                // exception if the state has already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 设置帮助按钮
     */
    private fun setupHelpButton() {
        // Does nothing when channelsImg is null or empty, so tipIv keeps no click listener.
        context?.let { ctx ->
            val channelsImg = addCustomSirenInfo?.channelsImg ?: ""
            // 仅在有图片时才加载和配置点击事件
            if (channelsImg.isNotEmpty()) {
                // 获取图片宽度
                val imageWidth = binding.tipIv.layoutParams.width
                // imageWidth is read on the main thread before launching. A MATCH_PARENT or
                // WRAP_CONTENT width is negative, so the resize below is skipped for it.
                lifecycleScope.launch(Dispatchers.IO) {
                    // Any failure in download, decoding, writing or URI lookup ends in the catch
                    // and is only logged. The click listener is then never set.
                    try {
                        withContext(Dispatchers.Main) {
                            binding.tipIv.setMediaKey("$channelsImg.webp")
                        }

                        val webpUrlKey = channelsImg

                        // 创建固定的文件名
                        val newFileName = "${webpUrlKey.hashCode()}.webp"
                        // The file name comes from the key's hash, so the same key writes to the
                        // same cache file and overwrites it each time.
                        val imgFile = File(ctx.cacheDir, newFileName)
                        val url = MediaManager.getMediaUrl("$webpUrlKey.webp")
                        LogUtil.d("CustomSirenChannelDialog", "下载图片：url=$url")
                        val byteArray = MediaManager.getByteArray(ctx, url)
                        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

                        // 保存位图到文件
                        FileOutputStream(imgFile).use { out ->
                            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, out)
                        }

                        // 根据比例计算高度
                        val imageHeight = (imageWidth * bitmap.height) / bitmap.width
                        LogUtil.d("CustomSirenChannelDialog", "缓存新图片到：" + imgFile.absolutePath)

                        // The authority must match a provider declared for the package's
                        // ".fileprovider" name, or getUriForFile throws and the catch handles it.
                        val imageUri: Uri =
                            FileProvider.getUriForFile(
                                ctx,
                                ctx.packageName + ".fileprovider",
                                imgFile
                            )
                        // 切回主线程更新 UI
                        withContext(Dispatchers.Main) {
                            // Keeps the bitmap's aspect ratio. For example, a width of 600 with a
                            // 1200x800 bitmap gives a height of 600 * 800 / 1200 = 400.
                            if (imageWidth > 0) {
                                binding.tipIv.layoutParams.height = imageHeight
                                binding.tipIv.requestLayout()
                            }

                            // 点击事件
                            binding.tipIv.setOnClickListener {
                                val intent = Intent(ctx, ImageFullscreenActivity::class.java)
                                // The URI is passed as a string with read permission granted, so
                                // the fullscreen activity can open the cached file through the
                                // provider.
                                intent.putExtra("IMAGE_URI", imageUri.toString())
                                intent.addFlags(
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        or ANIMATION_DISABLE_FLAG
                                )
                                ctx.startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {
                        // 记录日志，防止崩溃
                        LogUtil.e("CustomSirenChannelDialog", "加载图片异常: $e ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * 更新确定按钮状态
     */
    private fun updateOkButtonState() {
        // Uses the check flag as well as null, so the button is off when no channel is selected or
        // the selected one has been unchecked.
        binding.btnOk.isEnabled = currentSelectChannel?.check == true
    }

    /**
     * The dialog shows an empty title; only the title background drawable is supplied.
     */
    override val title: String get() = ""

    override val titleBackground: Int get() =
        R.drawable.shape_dialog_title_c8_bg_axalarm

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's listener when the view goes away, so the dialog no longer holds a
        // reference to it.
        onActionItemClick = null
    }
}

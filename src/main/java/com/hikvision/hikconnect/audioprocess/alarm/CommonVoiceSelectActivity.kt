/*
 * Lets the user pick one stored voice file and hands its id and display name back to the calling
 * page. onCreate reads the caller's file id and name from the intent, builds a title bar with a
 * management button and a confirm button, then calls loadVoiceList to fill the adapter from
 * PcmCache off the main thread. Opening the management page sets shouldReload, so onRestart
 * reloads the list once on return. Confirm returns the entry at selectedPosition, while back
 * checks whether the caller's file was removed or renamed and reports that as the result.
 */
package com.hikvision.hikconnect.audioprocess.alarm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.base.BaseRecycleViewAdapter
import com.hikvision.hikconnect.audioprocess.config.CustomAudioConfigAdapter
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageActivity
import com.hikvision.hikconnect.audioprocess.databinding.ActivityCommonVoiceSelectAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.R as Axiom2R
import com.hikvision.hikconnect.axiom2.base.BaseActivity

import ezpm.dialog9.WaitDialog2
import ezpm.pcm.PcmModel
import app.audio.select.VoiceSelectCallback
import ezpm.pcmcache.PcmCache
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.density.DensityUtils as DensityUtil

/**
 * 语音通知页面
 *
 */
@Route(path = "/audio/process/CommonVoiceSelectActivity")
class CommonVoiceSelectActivity : BaseActivity() {

    /**
     * Starts as the caller's file id, copied from mBeforePageFileId in onCreate.
     */
    var fileId: String = ""

    /**
     * Id of the file the calling page had chosen, from the "file_id" extra, or empty when none was
     * passed; onBackPressed skips all its checks when this is blank.
     */
    lateinit var mBeforePageFileId: String

    /**
     * Name passed in "file_display_name"; onBackPressed compares it with the reloaded list to
     * report a rename.
     */
    lateinit var mBeforePageFileName: String

    lateinit var binding: ActivityCommonVoiceSelectAxiom2ComponentBinding

    val adapter: BaseRecycleViewAdapter<PcmModel> by lazy {
        // The play button and the row click go to VoiceSelectCallback's play (2) and select (3).
        CustomAudioConfigAdapter(VoiceSelectCallback(this, 2), VoiceSelectCallback(this, 3))
    }

    // 选中的条目
    internal var selectedPosition = -1

    companion object {
        const val refreshType = 0
    }

    // 是否需要重新加载数据
    internal var shouldReload = false

    // The list's waiting dialog, shown while loadVoiceList runs.
    var waitDialog: WaitDialog2? = null

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonVoiceSelectAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both lateinit fields must be set before initTitle or onBackPressed reads them; the ?: ""
        // gives a blank value instead of null when an extra is missing.
        mBeforePageFileId = intent.getStringExtra("file_id") ?: ""
        mBeforePageFileName = intent.getStringExtra("file_display_name") ?: ""
        fileId = mBeforePageFileId
        initTitle()

        binding.voiceRv.layoutManager = LinearLayoutManager(this)

        // The adapter is attached before loadVoiceList, so the callback's notifyDataSetChanged
        // reaches a RecyclerView that is already set up.
        binding.voiceRv.adapter = adapter
        loadVoiceList()
    }


    /**
     *  初始化标题
     */
    private fun initTitle() {
        val titleBar = binding.titleBar
        val btn = binding.okButton
        titleBar.addDefaultBackButton()
        titleBar.setTitleRes(R.string.ax2_import_voice)
        val textRes = R.string.management_voice
        val text = getString(textRes)
        val listener = View.OnClickListener {
            // Read by onRestart, so the list is read from PcmCache again when this activity comes
            // back to the foreground.
            shouldReload = true
            startActivity(Intent(this@CommonVoiceSelectActivity, CustomAudioManageActivity::class.java))
        }
        // 标题栏右侧的文字按钮
        val rightButton = Button(titleBar.context, null, 0)
        // 5 dp of padding around the text; the margin below subtracts it so the visible text ends
        // about 15 dp from the bar's right edge.
        val padding = DensityUtil.dp2px(titleBar.context, 5.0f)
        rightButton.setBackgroundDrawable(null)
        rightButton.setOnClickListener(listener)
        rightButton.text = text
        rightButton.gravity = Gravity.CENTER
        rightButton.setTextColor(titleBar.textColor)
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleBar.resources.getDimension(Axiom2R.dimen.f6))
        rightButton.setPadding(padding, padding, padding, padding)
        val rightMargin = DensityUtil.dp2px(titleBar.context, 15.0f) - padding
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.rightMargin = rightMargin
        // Index 0 places the button before any views already in the right layout.
        titleBar.rightLayout.addView(rightButton, 0, params)
        // Disabled at start; loadVoiceList disables it again after every reload because
        // selectedPosition goes back to -1.
        btn.isEnabled = false
        btn.setOnClickListener {
            // getOrNull covers -1 and an index past the end of a shorter reloaded list; in either
            // case the click does nothing.
            val model = adapter.items.getOrNull(selectedPosition) ?: return@setOnClickListener
            val intent = Intent()
            // Uses the same extra keys this page reads in onCreate.
            intent.putExtra("file_id", model.fileId)
            intent.putExtra("file_display_name", model.displayName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     *  拉取语音推送列表
     */
    @SuppressLint("CheckResult")
    fun loadVoiceList() {
        // A new dialog is made on each call; waitDialog keeps only the latest one, and both
        // callbacks dismiss through it.
        val dialog = WaitDialog2(this, Axiom2R.style.hc_waiting_dialog)
        dialog.activity = this
        waitDialog = dialog
        // Not cancelable, so the user waits until the load succeeds or fails.
        dialog.setCancelable(false)
        waitDialog?.show()
        // The voice files are listed on the Schedulers.io() scheduler. The adapter is changed only
        // in the callbacks, which run on AndroidSchedulers.mainThread(). With no voice folder or
        // no .pcm file the list is null, and the !! sends that to the error callback.
        Single.create<List<PcmModel>> { emitter ->
            emitter.onSuccess(PcmCache.loadCustomAudios()!!)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.items.clear()
                adapter.items.addAll(it)
                // Old positions do not match the new list, so the selection is cleared and confirm
                // disabled.
                selectedPosition = -1
                binding.okButton.isEnabled = false
                // Empty list shows the empty view and hides confirm; a non-empty list does the
                // reverse.
                if (adapter.items.isEmpty()) {
                    binding.emptyRl.visibility = View.VISIBLE
                    binding.okButton.visibility = View.GONE
                } else {
                    binding.emptyRl.visibility = View.GONE
                    binding.okButton.visibility = View.VISIBLE
                }
                adapter.notifyDataSetChanged()
                waitDialog?.dismiss()
            }, {
                // On error the page looks the same as after a successful load of zero files.
                adapter.items.clear()
                selectedPosition = -1
                binding.okButton.isEnabled = false
                binding.emptyRl.visibility = View.VISIBLE
                binding.okButton.visibility = View.GONE
                adapter.notifyDataSetChanged()
                waitDialog?.dismiss()
            })
    }

    override fun onBackPressed() {
        // With no file chosen on the previous page there is nothing to check, and back behaves
        // normally.
        if (mBeforePageFileId.isNotBlank()) {
            // 前一页选中了，返回后文件删除，传回标志位，让前一页清除状态
            val isDeleted = adapter.items.firstOrNull {
                it.fileId == this.mBeforePageFileId
            } == null
            // Example: the caller passed id A and A is no longer in the reloaded list, so
            // isDeleted is true and "file_delete" is returned; a failed load empties the list and
            // also counts as deleted.
            if (isDeleted) {
                val intent = Intent()
                intent.putExtra("file_delete", true)
                setResult(Activity.RESULT_OK, intent)
                //返回上一级
                super.onBackPressed()
                return
            }
            if (mBeforePageFileName.isNotBlank()) {
                // 显示名字改变
                val beforeFileName =
                    adapter.items.firstOrNull {
                        it.fileId == this.mBeforePageFileId
                    }
                // The missing-file case already returned above, so beforeFileName is the matching
                // entry here; a result is set only when its name differs from the one passed in.
                if (beforeFileName?.displayName != mBeforePageFileName) {
                    val intent = Intent()
                    intent.putExtra("file_display_name", beforeFileName?.displayName)
                    setResult(Activity.RESULT_OK, intent)
                }
            }
        }
        //返回上一级
        super.onBackPressed()
    }

    override fun onRestart() {
        super.onRestart()
        if (shouldReload) {
            // Cleared before reloading so later restarts without a visit to the management page do
            // not reload again.
            shouldReload = false
            loadVoiceList()
        }
    }

}

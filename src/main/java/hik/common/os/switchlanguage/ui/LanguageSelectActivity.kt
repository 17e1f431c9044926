/*
 * Shows the languages supported by one platform, marks the stored or system language at the top,
 * filters the list as the user types, and passes taps to a shared callback. The companion's start
 * functions set static state (platform, width limit, debug flag) right after startActivity
 * returns, so onCreate, which runs later on the main thread, reads those values. onCreate runs
 * init first, which builds the adapter, and then initListener, which attaches the callback and
 * search to that adapter. origin keeps the full list so that each search starts again from every
 * item.
 */
package hik.common.os.switchlanguage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppUtils2
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity
import hik.common.os.switchlanguage.adapter.LanguageSelectAdapter
import hik.common.os.switchlanguage.databinding.ActivityLanguageSelectBinding
import hik.common.os.switchlanguage.model.LanguageTypeModel
import hik.common.os.switchlanguage.model.PlatformEnum
import hik.common.os.switchlanguage.model.androidForLocalCompat
import hik.common.os.switchlanguage.model.isLocal
import hik.common.os.switchlanguage.util.LanguageUtils
import hik.common.os.switchlanguage.util.StroageUtil
import java.util.Locale
import java.util.Objects

/**
 * 切换语言详情
 */
private const val TAG = "LanguageSelectActivity"

class LanguageSelectActivity : LangUpdateBaseAppCompatActivity() {
    /**
     * The languages for the current platform, filled once in init; testLocaleCompat also checks
     * this list.
     */
    private var mData: List<LanguageTypeModel> = listOf()

    /**
     * Filled once in init; every keystroke rebuilds the shown list from it, so deleting characters
     * brings items back.
     */
    private var origin: MutableList<LanguageTypeModel> = arrayListOf() // 源数据，用于Search 不会被修改

    private lateinit var mBinding: ActivityLanguageSelectBinding

    private var mAdapter: LanguageSelectAdapter? = null

    /**
     * Counts title taps for the debug gesture; lastClickTime of 0 means no tap sequence is in
     * progress.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0L

    companion object {
        /**
         * 语言选择回调
         */
        var localeSelectCallback: ((entity: LanguageTypeModel, activity: Context) -> Unit)? = null

        /**
         * Static and shared by every instance, so the last call to start decides the platform; HPC
         * is the default.
         */
        var mPlatform: PlatformEnum = PlatformEnum.HPC

        /**
         * 最大宽度
         */
        var maxWidth: Float? = null
        /**
         * Only when true does the five-tap gesture on the title run testLocaleCompat.
         */
        var isDebug = false

        /**
         * Each call resets maxWidth to null and isDebug to the given value (false by default).
         */
        fun start(context: Context, platForm: PlatformEnum, isDebug: Boolean = false) {
            context.startActivity(Intent(context, LanguageSelectActivity::class.java))
            mPlatform = platForm
            maxWidth = null
            this.isDebug = isDebug
        }

        /**
         * start clears maxWidth, so maxWidth must be assigned after it, as done here.
         */
        fun startWithMaxWidth(context: Context, platForm: PlatformEnum, maxWidth: Float?) {
            start(context, platForm)
            this.maxWidth = maxWidth
        }
    }

    /**
     * 多语言数据
     * @return 当前平台支持的语言
     */
    private fun getLanguageData(platform: Int): List<LanguageTypeModel> {
        // Keeps the platform rows whose componentId matches, then keeps languageList entries whose
        // id equals one of those rows' languagesId, in languageList order; e.g. rows with
        // languagesId 2 and 5 keep only languages 2 and 5.
        return LanguageUtils.languagePlatform(this@LanguageSelectActivity)
            .filter { it.componentId == platform }
            .let {
                return@let LanguageUtils.languageList(this@LanguageSelectActivity)
                    .filter { language_type_ ->
                        it.find {
                            it.languagesId == language_type_.id
                        } != null
                    }
            }
    }

    private fun init(viewBinding: ActivityLanguageSelectBinding) {
        // The defaults are the resource keys themselves; if a lookup is missing, getIdentifier
        // returns 0 and getString throws, so that string and all later ones keep their keys.
        var title = "oslm_multilingual_name"
        var search = "hpp_ep_search_name"
        var seLanguage = "oslm_selected_language_name"
        var allLanguage = "oslm_all_language_name"
        try {
            title = getString(
                resources.getIdentifier(
                    "oslm_multilingual_name",
                    "string",
                    packageName
                )
            )
            search = getString(
                resources.getIdentifier(
                    "hpp_ep_search_name",
                    "string",
                    packageName
                )
            )
            seLanguage =
                getString(resources.getIdentifier("oslm_selected_language_name", "string", packageName))
            allLanguage =
                getString(resources.getIdentifier("oslm_all_language_name", "string", packageName))
        } catch (e: Exception) {
            e.toString()
        }
        //设置文本
        viewBinding.searchEt.setHint(search)
        viewBinding.languageTitle.setText(title)
        viewBinding.allLanguageTv.setText(allLanguage)
        viewBinding.selectedLocale.text = seLanguage
        // Any other platform gets an empty list, which leaves both the list and the search empty.
        mData = when (mPlatform) {
            PlatformEnum.HPC -> getLanguageData(PlatformEnum.HPC.id)
            PlatformEnum.HCC -> getLanguageData(PlatformEnum.HCC.id)
            PlatformEnum.ARNG -> getLanguageData(PlatformEnum.ARNG.id)
            else -> emptyList()
        }
        origin.addAll(mData)
        // A null locale, an empty language or the tag "und" all count as no stored choice and fall
        // back to the app configuration's first locale.
        var selectedLocale = StroageUtil(this).getApplocale()
        var isSystem = false
        if (selectedLocale == null || selectedLocale.language == "" || selectedLocale.toLanguageTag() == "und") {
            selectedLocale = application.resources.configuration.locales.get(0)
            Locale.getDefault().let {
                // True only when both language and tag differ; e.g. default en-US against config
                // fr-FR gives true, while en-US against en-GB gives false because the languages
                // match.
                isSystem = it.language != selectedLocale.language && it.toLanguageTag() != selectedLocale.toLanguageTag()
            }
        }
        var selectedLanguage = mData.find {
            it.isLocal(selectedLocale)
        }
        // When no platform language matches, a built English entry with id 2 is shown; it is not
        // in mData.
        if (selectedLanguage == null) {
            selectedLanguage =
                LanguageTypeModel(2, "en", "en", "English", "oslm_en_name", isSystem)
        }
        // Always overwritten with isSystem, which stays false when a stored locale was found.
        selectedLanguage.isModify = isSystem
        val selectedLanguageIdentifier: Int
        val selectedLanguageTitle: String
        // If the selected languageKey has no string resource, the subtitle is left unset and the
        // adapter is still created.
        try {
            selectedLanguageIdentifier = resources.getIdentifier(
                selectedLanguage.languageKey,
                "string", packageName
            )
            selectedLanguageTitle = selectedLanguage.name
            viewBinding.selectedLanguageTitle.text = selectedLanguageTitle
            if (selectedLanguageIdentifier > 0) {
                viewBinding.selectedLanguageSubtitle.text = getString(selectedLanguageIdentifier)
            }
            // The adapter gets the display name to mark the selection; if anything in this block
            // throws, mAdapter stays null and the later ?. calls do nothing.
            mAdapter = LanguageSelectAdapter(this, mData, selectedLanguageTitle)
            viewBinding.areaList.adapter = mAdapter
            viewBinding.areaList.layoutManager = LinearLayoutManager(this)
        } catch (e: Exception) {
        }
        // Widens the content area to maxWidth plus AppUtils2.dpToPx(32f); e.g. 600f becomes 600
        // plus that pixel value.
        maxWidth?.let {
            val params = mBinding.contentLimit.layoutParams
            params.width = it.toInt() + AppUtils2.dpToPx(32f)
            mBinding.contentLimit.layoutParams = params
        }
    }

    private fun initListener(viewBinding: ActivityLanguageSelectBinding) {
        // The callback is copied once here, so assigning localeSelectCallback later does not reach
        // an open screen.
        mAdapter?.itemClickListener = localeSelectCallback
        viewBinding.goBack.setOnClickListener {
            finish()
        }
        viewBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Matching is case-insensitive because both sides are uppercased with the default
                // locale.
                val filter = s.toString().uppercase()
                val result: MutableList<LanguageTypeModel> = arrayListOf()
                origin.forEach {
                    var languageTitle = ""
                    try {
                        var resId: Int = resources.getIdentifier(
                            it.languageKey,
                            "string", packageName
                        )
                        if (resId > 0) {
                            languageTitle = getString(resId)
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                    // An item stays if its name or its localized title contains the text; e.g.
                    // "eng" matches "English", and empty text keeps every item.
                    if (it.name.uppercase().contains(filter) || filter.isEmpty() || languageTitle.uppercase().contains(filter)
                    ) {
                        result.add(it)
                    }
                }
                result.size
                result.toString()
                // Each keystroke passes a newly built list.
                mAdapter?.updateDatas(result)
            }
        })
        // 立即在调式模式上触发 “LocaleListCompat.forLanguageTags" 看看结果是否符合 Locale(Android)
        viewBinding.languageTitle.setOnClickListener {
            if (!isDebug) return@setOnClickListener
            // 在 500ms 内连续点击 5 次
            val currentTime = System.currentTimeMillis()
            // The first tap and every tap within 500 ms of the previous one count; a slower tap
            // resets without counting, e.g. taps at 0, 300, 600, 900 and 1200 ms reach five and
            // run the check.
            if (lastClickTime == 0L || currentTime - lastClickTime < 500L) {
                clickCount++
                lastClickTime = currentTime

                if (clickCount == 5) {
                    testLocaleCompat()
                    clickCount = 0
                    lastClickTime = 0L
                }
            } else {
                clickCount = 0
                lastClickTime = 0L
            }
        }
    }

    /**
     * 监测当前语言是否可以被 [LocaleListCompat.forLanguageTags] 恢复回去.
     */
    private fun testLocaleCompat() {
        // Collects the string of the first Locale parsed from androidForLocalCompat whenever it
        // differs from android with "-r" turned into "_", e.g. "zh-rCN" expects "zh_CN".
        val incorrectLanguages = mutableListOf<String>()
        mData.forEach {
            val android = it.androidForLocalCompat
            val locale = LocaleListCompat.forLanguageTags(android)
            val expected = it.android.replace("-r", "_")
            Objects.toString(locale[0])
            if (locale[0].toString() != expected) {
                incorrectLanguages.add(locale[0].toString())
            }
        }
        if (incorrectLanguages.isNotEmpty()) {
            // Mismatches whose string is exactly one of these codes are dropped from the result.
            val masks = arrayOf("he", "yi", "id")
            val realIncorrectLanguages =
                incorrectLanguages.filter { it !in masks }
            if (realIncorrectLanguages.isNotEmpty()) {
                realIncorrectLanguages.toString()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init reads mBinding directly for the width
        // limit.
        mBinding = ActivityLanguageSelectBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // 初始化页面布局
        init(mBinding)
        initListener(mBinding)

        // On every inset dispatch, the root is padded by the system bar sizes so content stays
        // clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}

/*
 * Shows a bottom dialog for choosing a supplement-light mode and brightness for the current play
 * resource, then sends each change to the device at once. Supported modes are read from a
 * comma-separated cache keyed by the resource uuid, and the current config is fetched through the
 * controller. The fetched OSVPLightSupplementInfo is the single shared state: click and slider
 * handlers change it in place and confirmSubmit sends it whole. The three set*Mode setters keep at
 * most one mode checked, and each one that is switched on picks which brightness panel is shown.
 */
package hik.common.os.videoplayer.view.lightsupplement

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import hik.common.os.commonwidget.slider.Slider
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLightSuppSettingPortLayoutBinding
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BaseCompDialog

/**
 * DESCRIPTION: 补光灯或照明灯设置-竖屏
 */
class OSVPLightSuppSettingPortFragment : BaseCompDialog() {
    /**
     * Only non-null between onCreateView and view teardown, so every use below goes through ?. to
     * survive callbacks that arrive after that.
     */
    private var binding: OsvpLightSuppSettingPortLayoutBinding? = null

    /**
     * Null until the fetch callback delivers a config, or when the fetch fails; while null, every
     * handler's edits and submits do nothing.
     */
    private var lightSupplementInfo: OSVPLightSupplementInfo? = null
    /**
     * Mode codes the device supports, from the cache: 0 enables the on/off row, 1 or 2 the
     * colorful row, 3 black-white and 4 smart.
     */
    private var suppLightAbility: IntArray? = null
    private var isColorfulMode: Boolean = false
    private var isBlackWhiteMode: Boolean = false
    private var isSmartMode: Boolean = false

    //白光亮度调节
    private var whiteLightBrightness: Int = 0

    //混合灯模式下外部红外灯亮度调节
    private var irLightBrightness: Int = 0

    //智能模式下白光亮度调节
    private var smartWhiteLightBrightness: Int = 0

    //智能模式下外部红外灯亮度调节
    private var smartIrLightBrightness: Int = 0

    /**
     * Full width, content height and bottom gravity give a bottom-sheet layout with no frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog)
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    }

    /**
     * The binding is assigned on the line above, so the !! here cannot hit null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OsvpLightSuppSettingPortLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * initData must run before initView, because initView builds its rows from suppLightAbility,
     * which initData fills; listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    /**
     * Sends nothing unless both a play resource and a fetched config exist; the result callback is
     * empty, so the UI does not react to success or failure.
     */
    private fun confirmSubmit() {
        component?.curPlayResource?.let {
            lightSupplementInfo?.let { suppInfo ->
                getControl()?.setSupplementLightConfig(it, suppInfo) {

                }
            }
        }
    }

    /**
     * A null controller gives null; a controller of any other type would throw a
     * ClassCastException from the cast.
     */
    private fun getControl(): OSVPLightSuppControl? {
        return controller as OSVPLightSuppControl?
    }

    //按智能、黑白、彩光的顺序选取支持的默认模式
    private fun getInitMode(): Int {
        // With no cached ability, or none of 1 to 4 in it, the method falls through and returns 4.
        if (suppLightAbility?.contains(4) == true) {
            return 4
        }
        if (suppLightAbility?.contains(3) == true) {
            return 3
        }
        if (suppLightAbility?.contains(2) == true) {
            return 2
        }
        if (suppLightAbility?.contains(1) == true) {
            return 1
        }

        return 4
    }

    private fun getSupplementLight() {
        // Both the component and its resource are needed to address the request, so without them
        // the dialog keeps its initial layout.
        if (component == null || component?.curPlayResource == null) { //没有可用的IPlayResource，因而没有控制对象
            return
        }
        val ctrl = getControl() ?: return
        // The callback shows the settings area on success or the retry area on null, then redraws
        // the mode rows from the new config.
        ctrl.getSupplementLightConfig(component?.curPlayResource!!) { suppInfo ->
            lightSupplementInfo = suppInfo
            binding?.settingLl?.visibility = if (suppInfo != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding?.retryLl?.visibility = if (suppInfo == null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            initLightModeCheckStatus()
        }
    }

    private fun initData() {
        // A uuid that is missing from the cache yields null, so suppLightAbility stays null and
        // every ability check below is false.
        val cacheAbility = OSVPCacheMgr.getSuppLightAbilityCache()[component?.curPlayResource?.uuid()]
        // Tokens that are not integers are dropped, e.g. "0,1,x,4" gives [0,1,4]; a null string
        // leaves the array null.
        suppLightAbility = cacheAbility?.split(",")?.mapNotNull { it.toIntOrNull() }?.toIntArray()
        getSupplementLight()
    }

    /**
     * Same row rules as initView, minus the switch row, so rows hidden for mode 0 come back when a
     * mode is turned on.
     */
    private fun initLightLayoutWithOpt() {
        //彩光灯
        binding?.colorfulNightVisionLl?.visibility = when {
            suppLightAbility?.contains(1) == true ||
                suppLightAbility?.contains(2) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        //黑白灯
        binding?.blackWhiteNightVisionLl?.visibility = when {
            suppLightAbility?.contains(3) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        //智能
        binding?.smartNightVisionLl?.visibility = when {
            suppLightAbility?.contains(4) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    private fun initLightModeCheckStatus() {
        // Codes 1 and 2 both count as colorful; a null config (failed fetch) or an unknown code
        // takes the else branch, with rows shown by ability and no mode checked.
        when (lightSupplementInfo?.supplementLightMode) {
            1 -> {
                initLightLayoutWithOpt()
                binding?.supplementLightSw?.isChecked = true
                // The true call already clears the other two modes, so the two false calls after
                // it only hide checkboxes again.
                setColorfulMode(true)
                setBlackWhiteMode(false)
                setSmartMode(false)
            }
            2 -> {
                initLightLayoutWithOpt()
                binding?.supplementLightSw?.isChecked = true
                setColorfulMode(true)
                setBlackWhiteMode(false)
                setSmartMode(false)
            }
            3 -> {
                initLightLayoutWithOpt()
                binding?.supplementLightSw?.isChecked = true
                setColorfulMode(false)
                setBlackWhiteMode(true)
                setSmartMode(false)
            }
            4 -> {
                initLightLayoutWithOpt()
                binding?.supplementLightSw?.isChecked = true
                setColorfulMode(false)
                setBlackWhiteMode(false)
                setSmartMode(true)
            }
            0 -> {
                // Off means the switch is unchecked and all three rows are hidden, whatever the
                // ability allows.
                binding?.supplementLightSw?.isChecked = false
                binding?.colorfulNightVisionLl?.visibility = View.GONE
                binding?.blackWhiteNightVisionLl?.visibility = View.GONE
                binding?.smartNightVisionLl?.visibility = View.GONE
                setColorfulMode(false)
                setBlackWhiteMode(false)
                setSmartMode(false)
            }
            else -> {
                initLightLayoutWithOpt()
                binding?.supplementLightSw?.isChecked = true
                setColorfulMode(false)
                setBlackWhiteMode(false)
                setSmartMode(false)
            }
        }
    }

    private fun initListener() {
        //关闭设置弹窗
        binding?.closeIv?.setOnClickListener {
            dismiss()
        }
        //补光灯开关切换
        binding?.supplementLightSw?.setOnClickListener {
            // The switch state read here is the one after the click; turning it on picks the first
            // supported mode from getInitMode.
            if (binding?.supplementLightSw?.isChecked == false) {
                lightSupplementInfo?.supplementLightMode = 0
                initLightModeCheckStatus()
            } else {
                lightSupplementInfo?.supplementLightMode = getInitMode()
                initLightModeCheckStatus()
            }
            confirmSubmit()
        }

        binding?.colorfulNightVisionDesRl?.setOnClickListener {
            // Code 1 is preferred when supported, else 2, so a device with only 2 still gets a
            // valid colorful code.
            if (suppLightAbility?.contains(1) == true) {
                lightSupplementInfo?.supplementLightMode = 1
            } else {
                lightSupplementInfo?.supplementLightMode = 2
            }
            if (binding?.colorfulNightVisionCb?.visibility != View.VISIBLE) {
                binding?.colorfulNightVisionCb?.visibility = View.VISIBLE
            }
            setColorfulMode(true)
            confirmSubmit()
        }

        binding?.whiteLightSlider?.setOnProgressListener(object : Slider.OnProgressListener {
            // Progress is only cached while dragging; the config is written and submitted once, on
            // release, so a drag sends one request.
            override fun onProgress(slider: Slider, progress: Int) {
                whiteLightBrightness = progress
            }

            override fun onFingerRelease(slider: Slider) {
                // Manual sliders set mixedLightBrightnessRegulateMode to 1 and write the top-level
                // brightness fields; the smart sliders below set 0 and write into
                // eventIntelligenceModeInfo.
                lightSupplementInfo?.mixedLightBrightnessRegulateMode = 1
                lightSupplementInfo?.whiteLightBrightness = whiteLightBrightness
                confirmSubmit()
            }
        })

        // This listener sits on the whole black-white row, while the colorful and smart listeners
        // sit on their description views.
        binding?.blackWhiteNightVisionLl?.setOnClickListener {
            lightSupplementInfo?.supplementLightMode = 3
            if (binding?.blackWhiteNightVisionCb?.visibility != View.VISIBLE) {
                binding?.blackWhiteNightVisionCb?.visibility = View.VISIBLE
            }
            setBlackWhiteMode(true)
            confirmSubmit()
        }
        binding?.infraredLightSlider?.setOnProgressListener(object : Slider.OnProgressListener {
            override fun onProgress(slider: Slider, progress: Int) {
                irLightBrightness = progress
            }

            override fun onFingerRelease(slider: Slider) {
                lightSupplementInfo?.mixedLightBrightnessRegulateMode = 1
                lightSupplementInfo?.irLightBrightness = irLightBrightness
                confirmSubmit()
            }
        })
        binding?.smartNightVisionDesRl?.setOnClickListener {
            lightSupplementInfo?.supplementLightMode = 4
            if (binding?.smartNightVisionCb?.visibility != View.VISIBLE) {
                binding?.smartNightVisionCb?.visibility = View.VISIBLE
            }
            setSmartMode(true)
            confirmSubmit()
        }
        binding?.smartWhiteLightSlider?.setOnProgressListener(object : Slider.OnProgressListener {
            override fun onProgress(slider: Slider, progress: Int) {
                smartWhiteLightBrightness = progress
            }

            override fun onFingerRelease(slider: Slider) {
                lightSupplementInfo?.mixedLightBrightnessRegulateMode = 0
                // If eventIntelligenceModeInfo is null, the brightness is not stored, but the
                // submit still sends the rest of the config.
                lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness = smartWhiteLightBrightness
                lightSupplementInfo?.eventIntelligenceModeInfo?.brightnessRegulateMode = 1
                confirmSubmit()
            }
        })
        binding?.smartInfraredLightSlider?.setOnProgressListener(object : Slider.OnProgressListener {
            override fun onProgress(slider: Slider, progress: Int) {
                smartIrLightBrightness = progress
            }

            override fun onFingerRelease(slider: Slider) {
                lightSupplementInfo?.mixedLightBrightnessRegulateMode = 0
                lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness = smartIrLightBrightness
                lightSupplementInfo?.eventIntelligenceModeInfo?.brightnessRegulateMode = 1
                confirmSubmit()
            }
        })

        // Runs the same fetch as at start-up, so a success swaps the retry area for the settings
        // area.
        binding?.retryBtn?.setOnClickListener {
            getSupplementLight()
        }
    }

    private fun initView() {
        // The on/off row appears only when code 0 is in the ability list.
        binding?.switchLl?.visibility = when {
            suppLightAbility?.contains(0) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        //彩光灯
        binding?.colorfulNightVisionLl?.visibility = when {
            suppLightAbility?.contains(1) == true ||
                suppLightAbility?.contains(2) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        //黑白灯
        binding?.blackWhiteNightVisionLl?.visibility = when {
            suppLightAbility?.contains(3) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
        //智能
        binding?.smartNightVisionLl?.visibility = when {
            suppLightAbility?.contains(4) == true -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    /**
     * The top-level infrared value wins over the smart-mode one, e.g. top 30 and smart 60 sets the
     * slider to 30; with neither present, the panel is hidden.
     */
    private fun redHideOrDisplayLayout() {
        when {
            (lightSupplementInfo?.irLightBrightness) != null -> {
                binding?.blackWhiteNightVisionSettingLl?.visibility = View.VISIBLE
                binding?.infraredLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.irLightBrightness ?: 0)
                }
            }
            (lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness) != null -> {
                binding?.blackWhiteNightVisionSettingLl?.visibility = View.VISIBLE
                binding?.infraredLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness ?: 0)
                }
            }
            else -> binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
        }
        // The other modes' panels are always hidden, so only the black-white panel can remain.
        binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        binding?.smartWhiteLightLl?.visibility = View.GONE
        binding?.smartInfraredLightLl?.visibility = View.GONE
    }

    /**
     * Checkbox visibility is the checked mark; the flag mirrors it.
     */
    private fun setBlackWhiteMode(value: Boolean) {
        isBlackWhiteMode = value
        if (value) {
            binding?.blackWhiteNightVisionCb?.visibility = View.VISIBLE
            redHideOrDisplayLayout()
            setColorfulMode(false)
            setSmartMode(false)
        } else {
            binding?.blackWhiteNightVisionCb?.visibility = View.GONE
        }
    }

    /**
     * Only the true branch shows the settings panel and clears the other two modes. Passing false
     * just resets the flag and hides the checkbox, so the mutual calls between the three setters
     * stop after one level.
     */
    private fun setColorfulMode(value: Boolean) {
        isColorfulMode = value
        if (value) {
            binding?.colorfulNightVisionCb?.visibility = View.VISIBLE
            whiteHideOrDisplayLayout()
            setBlackWhiteMode(false)
            setSmartMode(false)
        } else {
            binding?.colorfulNightVisionCb?.visibility = View.GONE
        }
    }

    /**
     * Same pattern as setColorfulMode: only the true branch shows panels and clears the other
     * modes.
     */
    private fun setSmartMode(value: Boolean) {
        isSmartMode = value
        if (value) {
            binding?.smartNightVisionCb?.visibility = View.VISIBLE
            smartHideOrDisplayLayout()
            setColorfulMode(false)
            setBlackWhiteMode(false)
        } else {
            binding?.smartNightVisionCb?.visibility = View.GONE
        }
    }

    /**
     * The white and infrared smart sliders are checked on their own, so either one, both or
     * neither can show, depending on which values the config carries.
     */
    private fun smartHideOrDisplayLayout() {
        when {
            (
                lightSupplementInfo?.eventIntelligenceModeInfo
                    ?.whiteLightBrightness
                ) != null -> {
                binding?.smartWhiteLightLl?.visibility = View.VISIBLE
                binding?.smartWhiteLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness ?: 0)
                }
            }
            else -> binding?.smartWhiteLightLl?.visibility = View.GONE
        }
        when {
            (
                lightSupplementInfo?.eventIntelligenceModeInfo
                    ?.irLightBrightness
                ) != null -> {
                binding?.smartInfraredLightLl?.visibility = View.VISIBLE
                binding?.smartInfraredLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness ?: 0)
                }
            }
            else -> binding?.smartInfraredLightLl?.visibility = View.GONE
        }
        binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
    }

    /**
     * The top-level white value wins over the smart-mode one, with the same fallback order as the
     * infrared panel.
     */
    private fun whiteHideOrDisplayLayout() {
        when {
            (
                lightSupplementInfo?.whiteLightBrightness
                ) != null -> {
                binding?.colorfulNightVisionSettingRl?.visibility = View.VISIBLE
                binding?.whiteLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.whiteLightBrightness ?: 0)
                }
            }
            (
                lightSupplementInfo?.eventIntelligenceModeInfo
                    ?.whiteLightBrightness
                ) != null -> {
                binding?.colorfulNightVisionSettingRl?.visibility = View.VISIBLE
                binding?.whiteLightSlider?.let {
                    it.setProgress(lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness ?: 0)
                }
            }
            else -> binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        }
        // Whichever branch ran, the black-white and smart panels end hidden, so the colorful panel
        // is the only one left to show.
        binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
        binding?.smartWhiteLightLl?.visibility = View.GONE
        binding?.smartInfraredLightLl?.visibility = View.GONE
    }
}

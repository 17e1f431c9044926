/*
 * Shows a right-side landscape dialog for viewing and changing the supplement light mode and
 * brightness of the currently playing resource. When the view is created, the supported mode codes
 * are read from OSVPCacheMgr and the mode rows are shown or hidden from them. The current
 * configuration is then fetched through the controller, and its callback stores
 * lightSupplementInfo and redraws the mode layouts. Every user action edits that one shared
 * lightSupplementInfo object in place and then sends the whole object back through confirmSubmit.
 * initLightModeCheckStatus is the one place that turns supplementLightMode into the switch state,
 * check boxes and brightness sliders.
 */
package hik.common.os.videoplayer.view.lightsupplement

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.SizeUtils

import hik.common.os.commonwidget.slider.Slider
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpLightSuppSettingLandLayoutBinding
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BaseCompDialog

/**
 * Light supplement setting fragment in landscape
 */
internal class OSVPLightSuppSettingLandFragment : BaseCompDialog() {

    /**
     * Set in onCreateView; every other access uses safe calls, so a callback that runs before
     * inflation changes no views.
     */
    private var binding: OsvpLightSuppSettingLandLayoutBinding? = null
    /**
     * Mode codes the device supports, parsed from the cached comma-separated string. Per initView,
     * 0 shows the switch row, 1 or 2 the colorful row, 3 the black-and-white row and 4 the smart
     * row. It stays null when there is no cache entry, and then every contains check is false.
     */
    private var suppLightAbility: IntArray? = null

    /**
     * Written by the set*Mode functions to mirror which mode's check box is currently showing.
     */
    private var colorfulNightVisionCheckStatus = false
    private var blackWhiteNightVisionCheckStatus = false
    private var smartNightVisionCheckStatus = false
    private var lightSupplementInfo: OSVPLightSupplementInfo? = null

    /**
     * Latest slider positions, updated on every onProgress and copied into lightSupplementInfo
     * only when the finger is released, so one drag sends one request.
     */
    private var irLightBrightness = 0
    private var whiteLightBrightness = 0
    private var smartWhiteLightBrightness = 0
    private var smartIrLightBrightness = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style, plus a 350 dp wide, full-height size with END gravity passed to the
        // base dialog's setSize.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.osvp_right_dialog_style)
        setSize(SizeUtils.dp2px(350f), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpLightSuppSettingLandLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData loads the ability list that initView reads, and it starts the
        // config fetch whose callback redraws the mode layouts.
        initData()
        initView()
        initListener()
    }

    private fun initData() {
        // Looks up the current resource's uuid in the ability cache and splits the string, so
        // "0,1,3" becomes [0, 1, 3]. A non-numeric entry makes toInt throw. With no resource or no
        // entry the array stays null.
        suppLightAbility = OSVPCacheMgr.getSuppLightAbilityCache()[component?.curPlayResource?.uuid()]
            ?.split(",")
            ?.map { it.toInt() }
            ?.toIntArray()
        getSupplementLight()
    }

    private fun initListener() {
        binding?.apply {
            // Switching off forces mode 0, which hides every mode row. Switching on picks a mode
            // from the abilities through getInitMode. Either way the layout is redrawn before the
            // whole info is submitted.
            supplementLightSw.setOnClickListener {
                if (supplementLightSw.isChecked.not()) {
                    //auto close when switch close
                    lightSupplementInfo?.supplementLightMode = 0
                } else {
                    lightSupplementInfo?.supplementLightMode = getInitMode()
                }
                initLightModeCheckStatus()
                confirmSubmit()
            }
            //colorful night vision white light brightness start
            whiteLightSlider.setOnProgressListener(object : Slider.OnProgressListener {
                // Submits the white brightness last reported by onProgress and sets
                // mixedLightBrightnessRegulateMode to 1. The infrared slider below does the same
                // with irLightBrightness.
                override fun onFingerRelease(slider: Slider) {
                    lightSupplementInfo?.mixedLightBrightnessRegulateMode = 1
                    lightSupplementInfo?.whiteLightBrightness = whiteLightBrightness
                    confirmSubmit()
                }

                override fun onProgress(slider: Slider, process: Int) {
                    whiteLightBrightness = process
                }
            })


            //black and white night vision infrared light brightness start
            infraredLightSlider.setOnProgressListener(object : Slider.OnProgressListener {
                override fun onFingerRelease(slider: Slider) {
                    lightSupplementInfo?.mixedLightBrightnessRegulateMode = 1
                    lightSupplementInfo?.irLightBrightness = irLightBrightness
                    confirmSubmit()
                }

                override fun onProgress(slider: Slider, process: Int) {
                    irLightBrightness = process
                }
            })

            //event smart white light brightness start
            smartWhiteLightSlider.setOnProgressListener(object : Slider.OnProgressListener {

                // The smart sliders write into eventIntelligenceModeInfo instead, setting
                // mixedLightBrightnessRegulateMode to 0 and that object's brightnessRegulateMode
                // to 1. If eventIntelligenceModeInfo is null, the brightness is not stored but the
                // request is still submitted.
                override fun onFingerRelease(slider: Slider) {
                    lightSupplementInfo?.let { info ->
                        info.mixedLightBrightnessRegulateMode = 0
                        info.eventIntelligenceModeInfo?.whiteLightBrightness =
                            smartWhiteLightBrightness
                        info.eventIntelligenceModeInfo?.brightnessRegulateMode = 1
                        confirmSubmit()
                    }
                }

                override fun onProgress(slider: Slider, process: Int) {
                    smartWhiteLightBrightness = process
                }
            })

            //event smart infrared light brightness start
            smartInfraredLightSlider.setOnProgressListener(object : Slider.OnProgressListener {

                override fun onFingerRelease(slider: Slider) {
                    lightSupplementInfo?.let { info ->
                        info.mixedLightBrightnessRegulateMode = 0
                        info.eventIntelligenceModeInfo?.irLightBrightness = smartIrLightBrightness
                        info.eventIntelligenceModeInfo?.brightnessRegulateMode = 1
                        confirmSubmit()
                    }
                }

                override fun onProgress(slider: Slider, process: Int) {
                    smartIrLightBrightness = process
                }
            })

            // Colorful mode is stored as 1 when the device lists ability 1 and as 2 otherwise;
            // abilities [2, 3], for example, give mode 2. Both codes draw the same colorful
            // layout.
            colorfulNightVisionDesRl.setOnClickListener {
                if (suppLightAbility?.contains(1) == true) {
                    lightSupplementInfo?.supplementLightMode = 1
                } else {
                    lightSupplementInfo?.supplementLightMode = 2
                }
                // The check box is made visible first, and initLightModeCheckStatus then sets
                // every check box again from the new mode before the submit.
                if (binding?.colorfulNightVisionCb?.visibility != View.VISIBLE) {
                    binding?.colorfulNightVisionCb?.visibility = View.VISIBLE
                }
                initLightModeCheckStatus()
                confirmSubmit()
            }

            // The black-and-white and smart rows store the fixed codes 3 and 4 and then follow the
            // same steps as the colorful row.
            blackWhiteNightVisionLl.setOnClickListener {
                lightSupplementInfo?.supplementLightMode = 3
                if (binding?.blackWhiteNightVisionCb?.visibility != View.VISIBLE) {
                    binding?.blackWhiteNightVisionCb?.visibility = View.VISIBLE
                }
                initLightModeCheckStatus()
                confirmSubmit()
            }
            smartNightVisionDesRl.setOnClickListener {
                lightSupplementInfo?.supplementLightMode = 4
                if (binding?.smartNightVisionCb?.visibility != View.VISIBLE) {
                    binding?.smartNightVisionCb?.visibility = View.VISIBLE
                }
                initLightModeCheckStatus()
                confirmSubmit()
            }
            // Fetches the configuration again; the callback swaps the retry and settings layouts.
            retryBtn.setOnClickListener {
                getSupplementLight()
            }
        }
    }


    //**********private fun************

    private fun getControl() = controller as OSVPLightSuppControl?

    private fun confirmSubmit() {
        // Nothing is sent unless there is both a current resource and a loaded configuration. The
        // controller's result callback is empty, so the UI is not changed after the request.
        component?.curPlayResource?.let {
            lightSupplementInfo?.let { supp ->
                getControl()?.setSupplementLightConfig(it, supp) {
                }
            }
        }
    }

    private fun getSupplementLight() {
        component?.curPlayResource?.let {
            // The callback stores the result even when it is null. It shows the settings layout
            // when data arrived and the retry layout when it did not, then redraws the mode state.
            getControl()?.getSupplementLightConfig(it) { data ->
                lightSupplementInfo = data
                binding?.settingLl?.visibility = if (data == null) View.GONE else View.VISIBLE
                binding?.retryLl?.visibility = if (data == null) View.VISIBLE else View.GONE
                initLightModeCheckStatus()
            }
        }
    }

    //****************** layout display logic *************************
    /**
     * Updates the switch and the mode layouts from the current supplement light mode
     */
    private fun initLightModeCheckStatus() {
        // Without a loaded configuration the mode is null, which matches none of the listed codes
        // and falls through to the else branch.
        lightSupplementInfo?.supplementLightMode.let {
            when (it) {
                //colorful
                0x1, 0x2 -> {
                    // Shows the mode rows again from the abilities, since the 0 branch may have
                    // hidden them.
                    initLightLayoutWithOpt()
                    suppLightAbility?.contains(1)
                    binding?.supplementLightSw?.isChecked = true
                    setColorfulMode(true)
                    setBlackWhiteMode(false)
                    setSmartMode(false)
                }
                //black /white
                0x3 -> {
                    initLightLayoutWithOpt()
                    binding?.supplementLightSw?.isChecked = true
                    setColorfulMode(false)
                    setBlackWhiteMode(true)
                    setSmartMode(false)
                }
                0x4 -> {
                    initLightLayoutWithOpt()
                    binding?.supplementLightSw?.isChecked = true
                    setColorfulMode(false)
                    setBlackWhiteMode(false)
                    setSmartMode(true)
                }
                //close the switch then close the all layout
                0x0 -> {
                    // Unchecks the switch and hides the three mode rows and all check boxes. The
                    // brightness setting layouts keep whatever visibility they already had.
                    binding?.supplementLightSw?.isChecked = false
                    binding?.colorfulNightVisionLl?.visibility = View.GONE
                    binding?.blackWhiteNightVisionLl?.visibility = View.GONE
                    binding?.smartNightVisionLl?.visibility = View.GONE
                    setColorfulMode(false)
                    setBlackWhiteMode(false)
                    setSmartMode(false)
                }
                else -> {
                    // Any other code, including null, keeps the switch on and shows the supported
                    // rows, but checks no mode.
                    initLightLayoutWithOpt()
                    binding?.supplementLightSw?.isChecked = true
                    setColorfulMode(false)
                    setBlackWhiteMode(false)
                    setSmartMode(false)
                }
            }
        }
    }

    //get init mode when the switch opened: smart (4), black/white (3), colorful (2, 1)
    private fun getInitMode(): Int {
        // Picks the highest supported code: abilities [0, 1, 3] give 3, and [0, 1] give 1. With no
        // abilities, or only 0, it falls back to 4.
        return when {
            suppLightAbility?.contains(4) == true -> 4
            suppLightAbility?.contains(3) == true -> 3
            suppLightAbility?.contains(2) == true -> 2
            suppLightAbility?.contains(1) == true -> 1
            else -> 4
        }
    }

    /**
     * display Light count with opt
     */
    private fun initLightLayoutWithOpt() {
        // Applies the same row rules as initView, except for the switch row, and runs each time a
        // non-zero mode is drawn.
        binding?.colorfulNightVisionLl?.visibility =
            if (suppLightAbility?.contains(1) == true || suppLightAbility?.contains(
                    2
                ) == true
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.blackWhiteNightVisionLl?.visibility =
            if (suppLightAbility?.contains(3) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding?.smartNightVisionLl?.visibility =
            if (suppLightAbility?.contains(4) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Normal colored state
     */
    private fun setColorfulMode(status: Boolean) {
        // Passing false only clears the flag and hides the check box. This is what stops the three
        // set*Mode functions, which call each other with false, from recursing.
        colorfulNightVisionCheckStatus = status
        if (status) {
            binding?.colorfulNightVisionCb?.visibility = View.VISIBLE
            whiteHideOrDisplayLayout()
            // These calls clear the other flags and hide the other check boxes.
            setBlackWhiteMode(false)
            setSmartMode(false)
        } else {
            binding?.colorfulNightVisionCb?.visibility = View.GONE
        }
    }

    /**
     * Shows the colorful brightness slider, seeded from whiteLightBrightness or, when that is
     * null, from the event-intelligence white brightness. With neither value, the slider layout is
     * hidden. The other modes' setting layouts are always hidden, so only one mode's sliders show.
     */
    private fun whiteHideOrDisplayLayout() {
        if (lightSupplementInfo?.whiteLightBrightness != null) {
            binding?.colorfulNightVisionSettingRl?.visibility = View.VISIBLE
            binding?.whiteLightSlider?.setProgress(lightSupplementInfo?.whiteLightBrightness ?: 0)
        } else if (lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness != null) {
            binding?.colorfulNightVisionSettingRl?.visibility = View.VISIBLE
            binding?.whiteLightSlider?.setProgress(lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness?: 0
            )
        } else {
            binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        }
        binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
        binding?.smartWhiteLightLl?.visibility = View.GONE
        binding?.smartInfraredLightLl?.visibility = View.GONE
    }

    /**
     * Black and white night vision mode
     */
    private fun setBlackWhiteMode(status: Boolean) {
        // Mirrors setColorfulMode for black-and-white mode: true shows its check box and infrared
        // slider and clears the other two modes, while false only clears its own.
        blackWhiteNightVisionCheckStatus = status
        if (status) {
            binding?.blackWhiteNightVisionCb?.visibility = View.VISIBLE
            redHideOrDisplayLayout()
            setColorfulMode(false)
            setSmartMode(false)
        } else {
            binding?.blackWhiteNightVisionCb?.visibility = View.GONE
        }
    }

    /**
     * Uses the same fallback as the white slider: the top-level irLightBrightness first, then the
     * event-intelligence value, otherwise hidden. The other modes' setting layouts are hidden as
     * well.
     */
    private fun redHideOrDisplayLayout() {
        if (lightSupplementInfo?.irLightBrightness != null) {
            binding?.blackWhiteNightVisionSettingLl?.visibility = View.VISIBLE
            binding?.infraredLightSlider?.setProgress(lightSupplementInfo?.irLightBrightness ?: 0)
        } else if (lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness != null) {
            binding?.blackWhiteNightVisionSettingLl?.visibility = View.VISIBLE
            binding?.infraredLightSlider?.setProgress(
                lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness ?: 0
            )
        } else {
            binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
        }
        binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        binding?.smartWhiteLightLl?.visibility = View.GONE
        binding?.smartInfraredLightLl?.visibility = View.GONE
    }

    /**
     * Smart night vision mode
     */
    private fun setSmartMode(status: Boolean) {
        // Smart-mode counterpart: true shows whichever smart sliders have values and clears the
        // other two modes.
        smartNightVisionCheckStatus = status
        if (status) {
            binding?.smartNightVisionCb?.visibility = View.VISIBLE
            //show or hide layout
            smartHideOrDisplayLayout()
            setColorfulMode(false)
            setBlackWhiteMode(false)
        } else {
            binding?.smartNightVisionCb?.visibility = View.GONE
        }
    }

    private fun smartHideOrDisplayLayout() {
        // Each smart slider is shown on its own, only when eventIntelligenceModeInfo holds its
        // value, so either one, both or neither may appear.
        if (lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness != null) {
            binding?.smartWhiteLightLl?.visibility = View.VISIBLE
            binding?.smartWhiteLightSlider?.setProgress(
                lightSupplementInfo?.eventIntelligenceModeInfo?.whiteLightBrightness ?: 0
            )
        } else {
            binding?.smartWhiteLightLl?.visibility = View.GONE
        }
        if (lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness != null) {
            binding?.smartInfraredLightLl?.visibility = View.VISIBLE
            binding?.smartInfraredLightSlider?.setProgress(
                lightSupplementInfo?.eventIntelligenceModeInfo?.irLightBrightness ?: 0
            )
        } else {
            binding?.smartInfraredLightLl?.visibility = View.GONE
        }
        binding?.colorfulNightVisionSettingRl?.visibility = View.GONE
        binding?.blackWhiteNightVisionSettingLl?.visibility = View.GONE
    }

    private fun initView() {
        // First pass over the rows, run before any configuration arrives. Only here is the switch
        // row tied to ability 0; initLightModeCheckStatus never changes it later.
        binding?.switchLl?.visibility =
            if (suppLightAbility?.contains(0) == true) View.VISIBLE else View.GONE
        binding?.colorfulNightVisionLl?.visibility = if (
            suppLightAbility?.contains(1) == true || suppLightAbility?.contains(
                2
            ) == true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.blackWhiteNightVisionLl?.visibility =
            if (suppLightAbility?.contains(3) == true) View.VISIBLE else View.GONE
        binding?.smartNightVisionLl?.visibility =
            if (suppLightAbility?.contains(4) == true) View.VISIBLE else View.GONE
    }
}

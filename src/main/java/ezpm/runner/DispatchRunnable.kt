/*
 * Runs one of a set of UI tasks for the object it carries, chosen by an integer fixed at
 * construction. Both `target` and `opcode` are immutable, so the task is decided by whoever builds
 * the instance, and then posted or run. Tasks include showing a permission prompt, launching the
 * batch bar scanner and finishing the page's activity, sizing a dialog, showing or hiding the
 * keyboard, registering a Wi-Fi receiver and re-sending a handler message, and fully configuring a
 * custom text input layout. Because most branches touch views, `run()` belongs on the main thread.
 */
package ezpm.runner

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.KeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat


import app.ui.CancelListener
import ezpm.databinding.ScanActionConfig
import ezpm.util6.CommonUtils2.getNavigationBarHeight
import ezpm.util6.SystemUtils
import ezpm.executor.CallbackDispatcher
import app.home.web.SecurityToolJsInterface
import app.home.web.ToolWebJsInterface
import app.wrappers.InputFocusListener
import app.wrappers.PasswordToggleListener
import app.wrappers.ClearClickListener
import app.wrappers.ActionModeCallback
import app.wrappers.InvalidInputFilter
import ezpm.dialog9.PatternInputFilter
import app.hosting.siteid.MultiTextWatcher
import app.callback6.AccountPrefs
import app.login2.CountryLookup
import ezpm.dialog10.DialogBuilder
import app.webjs.TeachingCenterBridge
import ezpm.lifecycle.LifecycleTasks
import ezpm.lifecycle.ActivityCallback
import app.action.ActionHandler

import hik.business.os.convergence.R
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.component.widget.ClearEditTextType
import hik.business.os.convergence.component.widget.CustomTextInputLayout
import hik.business.os.convergence.databinding.DialogApPasswordBinding
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.config.ui.accessap.InputAdminPwdDialog
import hik.business.os.convergence.feature.pridatia.model.MessageListAdapter
import hik.business.os.convergence.feature.main.CompanyTypeAdapter
import hik.business.os.convergence.feature.site.eventrule.dialog.ExceptionClassificationDialog
import hik.common.os.scanqrcode.BarScanner
import hik.common.os.scanqrcode.type.EntryType
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarPortFragment

/**
 * Runnable shared by several posted tasks; [opcode] selects which task runs on [target].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val opcode: Int) : Runnable {
    /**
     * Each opcode casts target to one fixed type, so a caller must pair the opcode with that type
     * or run() throws ClassCastException. An opcode not listed throws.
     */
    override fun run() {
        // The opcode alone picks the branch, and `target` is cast without any check. A wrong
        // pairing is found only when the task runs, not when it is built or posted.
        when (opcode) {
            // kinds 0-2: the hide / refresh Runnables stand inline in BaseModuleComp (tryStartAutoHideTask), OSVPVideoWallLightPlayWindow (cover hide) and OSVPAlarmOutputEditableButton (main-handler post); nothing builds these kinds
            3 ->  {
                // This bare cast smart-casts `target` for the rest of the branch. That is why
                // `target.second` and `CancelListener(target, 14)` need no further casts.
                target as ActionHandler
                val builder = DialogBuilder()
                // target.second must be an ArcDetailActivity, which supplies both the strings and
                // the fragment manager.
                val ctx  = target.second as ArcDetailActivity
                builder.title = ctx.getString(R.string.kOSCVGOpenPermissionSetting)
                builder.button = ctx.getString(R.string.kOSCVGOK)
                builder.cancelable = true
                // The positive button's `CallbackDispatcher` is given only the number 29 and never
                // the handler. Only the cancel path, through `CancelListener`, receives the
                // `ActionHandler` itself.
                builder.positiveListener = CallbackDispatcher(29)
                builder.cancelListener = CancelListener(target, 14)
                // The prompt is shown through the activity's support fragment manager with an
                // empty tag, so it is added under no lookup name.
                builder.buildPrompt().show(ctx.supportFragmentManager, "")
            }
            // kinds 4-6: Compose UI AndroidContentCaptureManager's and media3 AudioTrackAudioOutput / DefaultAudioSink's own lambdas, merged here by R8; nothing in the program builds them.
            7 ->   {
                (target as SecurityToolJsInterface).apply {
                    // The set holds the single entry type the scan is configured with. Branch 8
                    // builds the same set; the two differ only in the second `ScanActionConfig`
                    // argument, 6 here and 8 there.
                    val set = LinkedHashSet<EntryType>()
                    set.add(EntryType.QUERY_DEVICE_BATCH)
                    BarScanner.start(activity, ScanActionConfig(set, 6), null)
                    // The interface's activity is finished straight after the scanner start call.
                    // Code that runs after this must not rely on that activity staying alive.
                    this.activity.finish()
                }
            }
            8 ->  {
                (target as ToolWebJsInterface).apply {
                    val set = LinkedHashSet<EntryType>()
                    set.add(EntryType.QUERY_DEVICE_BATCH)
                    BarScanner.start(activity, ScanActionConfig(set, 8), null)
                    activity.finish()
                }
            }
            9 ->  {
                // The dialog height is the real screen height minus the navigation bar, the notch
                // and 188dp. For example, at density 3 with a 2400px screen, a 120px bar and an
                // 80px notch, 188dp is 564px, giving 2400 − 120 − 80 − 564 = 1636px. The notch
                // value is truncated by `toInt()`. `context!!` throws if the dialog has no
                // context.
                val layoutParams: ViewGroup.LayoutParams = (target as ExceptionClassificationDialog).dialogView.getLayoutParams()
                layoutParams.height = SystemUtils.getRealScreenHeight() - getNavigationBarHeight() - SystemUtils.getNotchHeight(
                    target.context!!
                ).toInt() - SystemUtils.dpToPx(target.context, 188f)
                // Writing the params back through `setLayoutParams` requests a new layout;
                // changing the height on the params object alone would not.
                target.dialogView.setLayoutParams(layoutParams)
            }
            // kind 10: the enable-location tip click (handleEnableLocationTipClick) of another version of NewApConnectDeviceWifiActivity; the current screen has no such tip and nothing builds this kind
            // kind 11: the mHandler.post refresh lambda stands inline in OSVPBaseToolbarComp; nothing builds this kind
            12 ->  {
                // The static refresh receives the fragment itself as its argument.
                OSVPBasicToolbarPortFragment.refreshPortToolbar(target as OSVPBasicToolbarPortFragment)
            }
            // kinds 13, 14: androidx.biometric's ConfirmCredentialUiLauncher and constraintlayout Carousel's own lambdas, merged here by R8; nothing in the program builds them.
            15 ->  {
                MessageListAdapter.dispatchClearBlink(
                    target as MessageListAdapter)
            }
            16 ->  {
                LifecycleTasks.enqueueResumed(target as ActivityCallback)
            }
            17 ->  {
                SystemUtils.showKeyboard(
                    target as EditText)
            }
            18 ->  {
                // `editText!!` throws a `NullPointerException` when `otherLayout` has no
                // `EditText`.
                SystemUtils.hideKeyboard(
                    (target as CompanyTypeAdapter.ViewHolder).otherLayout.editText!!)
            }
            // kinds 19, 20: RecordCoverFetchWorker's runnable and OSVPZoomView's post { refreshVisible(...) } stand inline in those hosts; nothing builds these kinds
            21 ->  {
                target as WiFiConnecter
                // The `isRegistered` flag prevents registering the same receiver twice. It is set
                // only here, so any unregister path must clear it, or later runs will skip
                // registration.
                if (!target.isRegistered) {
                    target.context.registerReceiver(target.receiver, target.intentFilter)
                    target.isRegistered = true
                }
                val handler: Handler = target.handler
                // Removing pending what-0 messages before sending a new one means repeated runs
                // leave one queued what-0 message, not a growing backlog.
                handler.removeMessages(0)
                handler.sendEmptyMessage(0)
            }
            22 -> {
                SystemUtils.showKeyboard((target as DialogApPasswordBinding).passwordEdit)
            }
            // kind 23: the sqflite plugin's own queued-operation drain, merged here by R8; nothing in the program builds it
            24 ->  {

                // The configuration runs in a fixed order: hint colour, then optional prefix and
                // suffix views in two `LinearLayout` slots, then type-specific filters, then
                // listeners, text colour and end-icon visibility. Each later step may override a
                // visibility an earlier step set.
                target as CustomTextInputLayout
                var widgetContainer: FrameLayout? = null
                target.hintTextColor = ColorStateList.valueOf(
                    target.resources.getColor(
                        R.color.color_edit_hint_color
                    )
                )
                // A container is found only when the layout has at least two children and the
                // first is a `FrameLayout`. Otherwise prefix and suffix setup is skipped, but the
                // `EditText` setup below still runs.
                if (target.childCount > 1) {
                    val childAt = target.getChildAt(0)
                    if (childAt is FrameLayout) {
                        widgetContainer = childAt
                    }
                }
                if (widgetContainer != null) {
                    if (widgetContainer.childCount >= 1) {
                        var i = 0
                        while (i < widgetContainer.childCount && widgetContainer.getChildAt(i) !is EditText) {
                            ++i
                        }
                    }
                    // Exactly two `LinearLayout`s are required: index 0 is the start slot and
                    // index 1 the end slot. Any other count skips both prefix and suffix.
                    val linearLayouts = CustomTextInputLayout.findLinearLayouts(widgetContainer)
                    if (linearLayouts.size == 2) {
                        val startParent = linearLayouts[0] as LinearLayout?
                        if (startParent != null && target.enableCustomPrefixView) {
                            val textLength: Float
                            // Clearing the slot first means a repeated run replaces the prefix
                            // view instead of stacking a second one. The view is inflated
                            // unattached and added only after its id and params are set.
                            startParent.removeAllViews()
                            val startView = LayoutInflater.from(target.context)
                                .inflate(R.layout.custom_input_text_layout_start_layout, startParent, false) as FrameLayout
                            target.container = startView
                            startView.setOnClickListener(ClearClickListener(target))
                            val clearEditTextType = target.clearEditTextType
                            if (clearEditTextType == ClearEditTextType.PhoneNumber) {
                                val phonePrefixView = startView.findViewById<LinearLayout>(R.id.phone_prefix_layout)
                                phonePrefixView.visibility = View.VISIBLE
                                target.prefixView = startView.findViewById(R.id.register_phone_index_tv)
                                // An empty `prefixText` falls back to the stored area id's country
                                // value. This happens only when the id is above -1 and the lookup
                                // finds a country; otherwise the prefix stays as it was.
                                var prefixIndex = target.prefixText
                                if (TextUtils.isEmpty(prefixIndex)) {
                                    val areaId = AccountPrefs.getInstance().getAreaId2()
                                    if (areaId > -1) {
                                        val countryBean = CountryLookup.findCountry(areaId, true)
                                        if (countryBean != null) {
                                            prefixIndex = countryBean.value
                                        }
                                    }
                                }
                                target.prefixView.setText(prefixIndex)
                                val prefixTextView = target.prefixView
                                val measuredText = if (!TextUtils.isEmpty(prefixIndex)) prefixIndex else ""
                                textLength = prefixTextView.getPaint().measureText(measuredText) + SystemUtils.dpToPx(target.context, 28.0f)
                            } else if (clearEditTextType == ClearEditTextType.Email) {
                                val countrySelect = startView.findViewById<LinearLayout>(R.id.country_select)
                                countrySelect.visibility = View.VISIBLE
                                val countryBean = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
                                if (countryBean != null) {
                                    val container = target.container
                                    if (container != null) {
                                        // `container` was set to `startView` above, so the flag
                                        // becomes that view's background whenever a country is
                                        // found.
                                        container.setBackgroundResource(countryBean.flag)
                                    }
                                }
                                // The Email type reserves a fixed 70dp instead of measuring text.
                                textLength = SystemUtils.dpToPx(target.context, 70.0f).toFloat()
                            } else {
                                // Any other type reserves nothing, so the start padding becomes
                                // just 8dp.
                                textLength = 0.0f
                            }
                            val startViewWidget: View? = target.editText
                            if (startViewWidget != null) {
                                val pl = (textLength + SystemUtils.dpToPx(target.context, 8.0f)).toInt()
                                // Relative padding puts the reserved space on the start edge,
                                // which is the right edge in right-to-left layouts. The end
                                // padding is forced to 0, while top and bottom are kept.
                                ViewCompat.setPaddingRelative(
                                    startViewWidget,
                                    pl, startViewWidget.paddingTop, 0, startViewWidget.paddingBottom
                                )
                            }
                            startView.id = R.id.custom_text_input_start_view
                            // -2 and -1 are `WRAP_CONTENT` and `MATCH_PARENT`, centred vertically
                            // inside the slot.
                            startView.layoutParams = FrameLayout.LayoutParams(-2, -1, Gravity.CENTER_VERTICAL)
                            startView.visibility = View.VISIBLE
                            startParent.addView(startView)
                            startParent.visibility = View.VISIBLE
                        }
                        // The suffix depends only on `enableCustomSuffixView`, not on whether a
                        // prefix was built. `initCustomSuffixView` fills the view before it is
                        // attached.
                        val endParent = linearLayouts[1] as LinearLayout?
                        if (endParent != null && target.enableCustomSuffixView) {
                            endParent.removeAllViews()
                            val endView = LayoutInflater.from(target.context)
                                .inflate(R.layout.custom_input_text_layout_end_layout, endParent, false) as FrameLayout
                            target.initCustomSuffixView(endView)
                            endView.id = R.id.custom_text_input_end_view
                            endView.layoutParams = FrameLayout.LayoutParams(-2, -1, Gravity.CENTER_VERTICAL)
                            endView.visibility = View.VISIBLE
                            endParent.addView(endView)
                            endParent.visibility = View.VISIBLE
                        }
                    }
                }
                val editText: EditText? = target.editText
                if (editText != null) {
                    // `setFilters` replaces any earlier filters, so each type's array is that
                    // field's complete filter set.
                    target.updateRequiredHint()
                    val clearEditTextType = target.clearEditTextType
                    if (clearEditTextType == ClearEditTextType.VerifyCode) {
                        val editText = target.editText
                        editText?.setFilters(arrayOf<InputFilter>(InvalidInputFilter(), InputFilter.LengthFilter(128)))
                    } else if (clearEditTextType == ClearEditTextType.Email) {
                        if (target.editText != null) {
                            target.editText!!.setFilters(arrayOf<InputFilter>(InvalidInputFilter(), InputFilter.LengthFilter(128)))
                        }
                    } else if (clearEditTextType == ClearEditTextType.RegisterVerifyCode || clearEditTextType == ClearEditTextType.RegisterAuthCode || clearEditTextType == ClearEditTextType.RegisterInviteCode) {
                        val editText = target.editText
                        editText?.setFilters(arrayOf<InputFilter>(InvalidInputFilter(), InputFilter.LengthFilter(128)))
                    } else if (clearEditTextType == ClearEditTextType.Password) {

                        target.endIconMode = 1
                        target.setupPasswordMode()
                        target.isEndIconVisible = false
                        if (target.editText != null) {
                            target.editText!!.setLongClickable(false)
                            target.editText!!.setFilters(arrayOf<InputFilter>(PatternInputFilter(3), InputFilter.LengthFilter(16)))
                            target.editText!!.setCustomSelectionActionModeCallback(ActionModeCallback())
                        }
                    } else if (clearEditTextType == ClearEditTextType.PhoneNumber) {
                        target.isStartIconVisible = true
                        if (target.editText != null) {
                            target.editText!!.setInputType(2)
                            target.editText!!.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(24)))
                        }
                    } else if (clearEditTextType == ClearEditTextType.CompanyCustomType) {
                        val editText = target.editText
                        if (editText != null) {
                            // A `maxLength` of zero or less means no length filter; only
                            // `InvalidInputFilter` is applied.
                            if (target.maxLength > 0) {
                                editText.setFilters(
                                    arrayOf<InputFilter>(
                                        InvalidInputFilter(),
                                        InputFilter.LengthFilter(target.maxLength)
                                    )
                                )
                            } else {
                                editText.setFilters(arrayOf<InputFilter>(InvalidInputFilter()))
                            }
                        }
                    }
                    // The key listener is read after the type branches because `setInputType` in
                    // the PhoneNumber branch can replace it. The focus listener therefore holds
                    // the listener as it stands after that change.
                    val keyListener: KeyListener? = editText.getKeyListener()
                    editText.onFocusChangeListener = InputFocusListener(target, keyListener)
                    editText.addTextChangedListener(MultiTextWatcher(target, 24))
                    if (editText.isEnabled()) {
                        editText.setTextColor(Color.parseColor("#B2000000"))
                    } else {
                        editText.setTextColor(Color.parseColor("#66000000"))
                        target.isEndIconVisible = false
                    }
                    val customTextColor: Int = target.customTextColor
                    // A non-zero `customTextColor` overrides both state colours. A zero value
                    // counts as unset.
                    if (customTextColor != 0) {
                        editText.setTextColor(customTextColor)
                    }
                    // The icon is hidden when the text is empty or the layout lacks focus.
                    // `showEndIcon` is checked last, so it wins over every earlier hide.
                    if (TextUtils.isEmpty(editText.getText().toString()) || !target.isFocused()) {
                        target.isEndIconVisible = false
                    }
                    if (target.showEndIcon) {
                        target.isEndIconVisible = true
                    }
                }
                // The toggle click listener is installed for every clear-edit type, and even when
                // there is no `EditText`, unless `customEndIconClick` is set.
                if (!target.customEndIconClick) {
                    target.setEndIconOnClickListener(
                        PasswordToggleListener(
                            target
                        )
                    )
                }
            }
            25 ->  {
                target as InputAdminPwdDialog
                val binding = target.binding
                // The keyboard is shown for the password field's inner edit text, reached through
                // the dialog's view binding.
                SystemUtils.showKeyboard(binding.passwordInput.clearEditText)
            }
            // kind 26: the delayRunnable (privateHidePage) stands inline in HPPMainStatusComp; nothing builds this kind
            27 -> {
                (target as TeachingCenterBridge).listener.dispatch()
            }
            // kind 28: Material's own MaterialBackOrchestrator lambda, merged here by R8; nothing in the program builds it
            // old else: the scheduleAtFixedRate { runComputeTick() } lambda stands inline in DownloadTimerAnalog; nothing builds it
            else -> throw IllegalArgumentException("DispatchRunnable: unknown opcode $opcode")
        }
    }
}

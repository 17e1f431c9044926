/*
 * Shows email domain suggestions just above the soft keyboard while a focused email field is being
 * edited. A global layout listener on the activity's root view measures how much of the window the
 * keyboard covers and passes that height to updatePosition. When the keyboard is open,
 * updatePosition moves the text watcher onto the focused field, refilters the list, sizes it to
 * the screen width and shows the popup; when the keyboard is closed, it dismisses the popup.
 * Typing refilters through the watcher, and tapping a suggestion replaces everything from the
 * first '@' with that suffix.
 */
package app.wrappers

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.feature.account.login.adapter.EmailListAdapter
import java.util.Locale

/**
 * Subclasses can override findEmailEditText and isEmailField to change which field gets
 * suggestions.
 */
internal open class EmailSuggestionPopup(@JvmField val activity: HPCRootActivity) : PopupWindow(activity) {

    private var recyclerView: RecyclerView? = null
    private val adapter: EmailListAdapter
    @JvmField val rootView: View
    /**
     * This is the field the watcher is attached to; it is reassigned on each keyboard-open layout
     * pass.
     */
    var inputEditText: EditText? = null
    /**
     * Extra pixels added to the keyboard height when the popup is shown; it has no effect on a
     * popup that is already showing.
     */
    var verticalOffset: Int = 0
    private val emailTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Each edit refilters using the whole current text of the field, not only the changed
        // range.
        override fun afterTextChanged(s: Editable?) {
            updateSuggestions(s.toString())
        }
    }

    init {
        // Inflation and input mode are set only when there is no content view yet; otherwise
        // recyclerView stays null, and every later use of it is null-safe.
        if (contentView == null) {
            val inflater =
                App.sInstance!!.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            contentView = inflater.inflate(R.layout.email_suggestion_layout, null)
            recyclerView = contentView?.findViewById(R.id.email_list)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
        }

        this.rootView = activity.window.decorView.rootView
        val rect = Rect()

        // The part of the root view hidden below the visible frame is the soft keyboard
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener {
                // For example, a root height of 2400 and a visible frame bottom of 1500 pass 900
                // to updatePosition; this runs on every layout pass, not only when the keyboard
                // toggles.
                rootView.getWindowVisibleDisplayFrame(rect)
                updatePosition(rootView.height - rect.bottom)
            }

        adapter = EmailListAdapter()
        recyclerView?.adapter = adapter

        val emailSuggestions = listOf(
            "@gmail.com", "@hotmail.com", "@yahoo.com",
            "@outlook.com", "@icloud.com", "@live.com"
        ).toMutableList()

        // Until the first filter runs, all six suffixes are listed.
        adapter.items = emailSuggestions
        adapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()

        adapter.onItemClickListener = { suffix ->
            inputEditText?.let {
                val text = it.text.toString()
                val atIndex = text.indexOf('@')
                if (atIndex > -1) it.setText(text.substring(0, atIndex) + suffix)
                else it.setText(text + suffix)

                dismiss()
            }
        }
    }

    fun updateSuggestions(emailPrefix: String) {
        val emailSuggestions = listOf(
            "@gmail.com",
            "@hotmail.com",
            "@yahoo.com",
            "@outlook.com",
            "@icloud.com",
            "@live.com"
        ).toMutableList()
        if (emailPrefix.contains("@")) {
            val filterString = emailPrefix.substring(emailPrefix.indexOf('@'))
            val iterator = emailSuggestions.iterator()
            while (iterator.hasNext()) {
                val suggestion = iterator.next()
                if (!suggestion.contains(filterString)) {
                    iterator.remove()
                }
                // An exact match also contains the filter, so the check above never removes it
                // first. Removing it here empties the list once a suffix has been fully typed.
                if (suggestion == filterString) iterator.remove()
            }

            adapter.items = emailSuggestions
            adapter.notifyDataSetChanged()
        } else {
            adapter.items = emailSuggestions
            adapter.notifyDataSetChanged()
        }
    }

    open fun findEmailEditText(): EditText? {
        return CommonUtils2.getFocusedEditText(activity)
    }

    /**
     * A field counts as an email field if its hint mentions "email" or "e-mail". Otherwise its
     * input type must be text with an email or web-email variation.
     */
    open fun isEmailField(editText: EditText): Boolean {
        val hint = (editText.hint ?: "").toString()

        if (!TextUtils.isEmpty(hint)) {
            val hintLower = hint.lowercase(Locale.getDefault())
            if (hintLower.contains("email")) {
                return true
            }
            if (hint.lowercase(Locale.ROOT).contains("e-mail")) {
                return true
            }
        }

        // Masking to class and variation drops flags such as TYPE_TEXT_FLAG_NO_SUGGESTIONS, so
        // those flags do not break the comparison.
        val type = editText.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
        return type == (InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) ||
        type == (InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
    }

    fun updatePosition(heightDiff: Int) {
        val screenHeight = heightDiff
        val keyboardHeight = heightDiff

        // A height difference above 200 px is taken as an open soft keyboard
        if (keyboardHeight > 200) {
            // The watcher is detached first, so a field that keeps focus across passes is not
            // registered twice.
            inputEditText?.removeTextChangedListener(emailTextWatcher)
            inputEditText = findEmailEditText()

            if (inputEditText != null && isEmailField(inputEditText!!)) {
                inputEditText!!.addTextChangedListener(emailTextWatcher)
                updateSuggestions(inputEditText!!.text.toString())

                val screenWidth: Int = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) SystemUtils.getRealScreenWidth() else SystemUtils.getWindowHeight()

                val params = contentView?.layoutParams
                if (params != null) {
                    params.width = screenWidth
                    contentView?.layoutParams = params
                }

                recyclerView?.layoutParams = LinearLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

                // The popup is shown only once per keyboard opening, and only while the root view
                // is attached to a window, because showAtLocation needs its window token.
                if (!this.isShowing && rootView.windowToken != null) {
                    contentView?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.VISIBLE

                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // With Gravity.BOTTOM, y is measured up from the bottom edge, so a 900 px
                    // keyboard and an offset of 0 put the popup 900 px up.
                    showAtLocation(rootView, Gravity.BOTTOM, 0, screenHeight + this.verticalOffset)
                }
            }
        } else {
            // The watcher stays on the last field after the keyboard closes, until the next
            // keyboard-open pass swaps it.
            contentView?.visibility = View.GONE
            recyclerView?.visibility = View.GONE
            dismiss()
        }
    }

}

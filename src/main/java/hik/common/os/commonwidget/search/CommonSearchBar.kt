package hik.common.os.commonwidget.search

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import hik.common.os.commonwidget.R

/**
 * Single-line search field with the search icon at its start. Callers set the hint with setHint
 * and follow the typed text with addTextChangedListener (the language list filters on it).
 */
class CommonSearchBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        setSingleLine(true)
        inputType = InputType.TYPE_CLASS_TEXT
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.os_cw_search_icon, 0, 0, 0)
    }
}

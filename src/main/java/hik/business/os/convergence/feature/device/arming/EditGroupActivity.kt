/*
 * Lets the user rename a group. The field is prefilled from the "group_name" extra and capped at
 * 128 characters, and tapping completed runs saveGroup in a coroutine tied to the activity's
 * lifecycle.
 */
package hik.business.os.convergence.feature.device.arming

import hik.business.os.convergence.component.widget.ClearEditText
import android.os.Bundle
import android.text.InputFilter
import androidx.lifecycle.lifecycleScope
import app.ui.listeners.ModalTextWatcher
import app.wrappers.ActionDispatcher
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityEditGroupBinding
import kotlinx.coroutines.launch

/**
 * 编辑分组
 */
class EditGroupActivity : BaseActivity2<ActivityEditGroupBinding>() {

    /**
     * 分组id
     */
    internal val groupId: String by lazy { ActionDispatcher(this, 24)() as String }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityEditGroupBinding {
        return ActivityEditGroupBinding.inflate(layoutInflater)
    }

    override fun ActivityEditGroupBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val name = groupName
        // A missing extra gives null, which setText shows as an empty field.
        name.setText(intent.getStringExtra("group_name"))
        // Limits the group name to 128 characters.
        // The layout's field is a ClearEditText; the binding types it as EditText.
        (name as ClearEditText).addFilters(InputFilter.LengthFilter(128))
        completed.setOnClickListener {
            // lifecycleScope cancels the save if the activity is destroyed mid-request, and each
            // tap launches its own coroutine.
            lifecycleScope.launch {
                saveGroup(this@onBindingCreated)
            }
        }
        name.addTextChangedListener(ModalTextWatcher(this, 4))
    }
}

/*
 * One TextWatcher serves several screens, and each mode reacts to edits in its own way. Mode 0
 * keeps a device-update binding's upgrade button enabled only while the PIN field has text. Mode 1
 * enables and brightens a name-edit OK button. Mode 2 cleans the input of a CommonEditText. Mode 3
 * filters a device-select dialog's list by keyword. Any other mode ties an edit-group binding's
 * completed button to non-blank text. The target must match the mode, or the cast throws
 * ClassCastException.
 */
package app.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import hik.common.os.deviceaccess.base.common.widget.CommonEditText
import app.arming.ArmingBase
import app.arming.Ax2DeviceItemViewModel
import app.arming.Ax2SiteItemViewModel
import hik.business.os.convergence.databinding.ActivityDeviceNameEditBinding
import hik.business.os.convergence.databinding.ActivityDeviceUpdateBinding
import hik.business.os.convergence.databinding.ActivityEditGroupBinding
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog

/**
 * 多个页面共用的 TextWatcher，mode 决定 target 的类型与处理逻辑
 */
class ModalTextWatcher(
    val target: Any,
    val mode: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {
                target as ActivityDeviceUpdateBinding
                // This only disables the button; afterTextChanged turns it back on when the PIN
                // field has text.
                if (target.pinCodeEt.editText.editableText.isEmpty()) {
                    target.deviceUpgradeButton.isEnabled = false
                }
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
            }

            1 -> {
                target as ActivityDeviceNameEditBinding
                if (s.toString().isEmpty()) {
                    target.okButton.run {
                        isEnabled = false
                        alpha = 0.7f
                    }
                } else {
                    target.okButton.run {
                        isEnabled = true
                        alpha = 1f
                    }
                }
            }

            2 -> {
                s?.apply {
                    target as CommonEditText
                    // setText calls this watcher again, so a second pass sees no "/" and goes on
                    // to the length check.
                    if (toString().contains("/")) {
                        target.setText(toString().replace("/", ""))
                        // setText puts the cursor at the start, so it is moved back to the end.
                        target.setSelection(target.text.toString().length)
                    } else {
                        val bytes = toString().toByteArray()
                        // toByteArray uses UTF-8, so a CJK character counts as 3 bytes: eight fit
                        // in the 24-byte limit, and a ninth (27 bytes) drops the last character,
                        // not the one just typed.
                        if (bytes.size > 24) {
                            target.setText(subSequence(0, length - 1).toString())
                            target.setSelection(target.text.toString().length)
                        }
                    }
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                target as ActivityDeviceUpdateBinding
                target.deviceUpgradeButton.isEnabled = (target.pinCodeEt.editText.editableText.isNotEmpty())
            }

            1, 2 -> {
            }

            3 -> {
                target as DeviceSelectDialog
                val keyword = editable?.toString()
                val viewModel = target.viewModel

                // The adapter's list and the last load's site header and device rows: DeviceSelectViewModel's
                // adapterEvent and deviceList.
                val list = viewModel.adapterEvent
                @Suppress("UNCHECKED_CAST")
                val result = viewModel.deviceList.value?.content?.getOrNull() as List<ArmingBase>?

                if (result == null) {
                    viewModel.searchKeyword.value = keyword
                    return
                }

                // A null or empty keyword restores the whole loaded list.
                if (keyword.isNullOrEmpty()) {
                    list.postValue(result)
                } else {
                    // The linked set keeps insertion order and drops duplicates, so a site matched
                    // by its name and again through one of its devices appears once. contains is
                    // case-sensitive.
                    val filteredResult = linkedSetOf<ArmingBase>()
                    result.forEach { item ->
                        when (item) {
                            is Ax2SiteItemViewModel -> {
                                // 站点名称符合条件，选中整个站点和它的所有子设备
                                if (item.siteName.contains(keyword)) {
                                    filteredResult.add(item)
                                    // This throws if a matching site has a null device list.
                                    filteredResult.addAll(item.devices!!)
                                }
                            }

                            is Ax2DeviceItemViewModel -> {
                                // 设备名称符合条件，选中设备和它所属的站点
                                val site = item.site
                                // A device with no site is never shown while a keyword is set.
                                if (site != null) {
                                    if (item.deviceName.contains(keyword)) {
                                        filteredResult.add(site)
                                        filteredResult.add(item)
                                    }
                                }
                            }
                        }
                    }
                    list.postValue(filteredResult.toList())
                }
            }

            else -> {
                target as ActivityEditGroupBinding
                // Text made only of whitespace counts as blank, so it keeps the button disabled.
                target.completed.isEnabled = !editable.isNullOrBlank()
            }
        }
    }
}

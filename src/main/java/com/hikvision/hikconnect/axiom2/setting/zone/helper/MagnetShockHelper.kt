/*
 * Turns presses on a magnet shock zone setting row into edits of the presenter's magnet shock
 * item. The row's count selects which field is edited: a switch press flips a boolean at once,
 * while an option press builds choices from the presenter's capability data and opens a list or
 * input dialog. The dialog writes the pick into the row's title, and applyEditedValue then stores
 * it on a copy of the magnet shock item and rewrites the title as display text. Every path ends by
 * passing the edited copy and the row to presenter.handleMagnetShock.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.InputModeEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import ezpm.dialog9.NamedValue

/**
 * Holds one row; its count, not its type, decides which magnet shock field each press touches, and
 * counts not matched by a branch do nothing.
 */
class MagnetShockHelper(
  private val activity: DefendZoneSettingListActivity,
  private var item: SettingItem,
  private val presenter: DefendZoneSettingListPresenter?
) : PressHandler {

  override fun handleSwitchPress() {
    // Without a stored magnet shock item there is nothing to copy or edit, so the press is
    // ignored.
    if (presenter?.magnetShockItem == null) {
      return
    }
    // The edit goes onto a copy, and the copy is handed to the presenter at the end of this
    // method.
    var item = presenter.magnetShockItem!!.copy()
    // The new state is the opposite of the row's value, so a value of "on" turns the field off;
    // any other value, null included, turns it on.
    val checked = this.item.value == "on"
    val isOn = !checked
    // Title takes the new state while value is left unchanged.
    this.item.title = if (checked) "off" else "on"
    when (this.item.count) {
    916 -> {
        item.ledEnabled = isOn
      }
    901 -> {
        item.magneticEnabled = isOn
      }
    902 -> {
        // Index 0 is the first input and index 1 the second, for the enabled flag here and for
        // every per-input field below.
        item.inputList?.get(0)?.input?.enabled = isOn
      }
    906 -> {
        item.inputList?.get(1)?.input?.enabled = isOn
      }
    910 -> {
        item.shockDetectionEnabled = isOn
      }
    912 -> {
        item.tiltDetectionEnabled = isOn
      }
    914 -> {
        // The AND mode is changed through the item's own setters, not a plain field.
        if (isOn) item.setAndModeTrue() else item.setAndModeFalse()
      }
    }
    presenter.handleMagnetShock(item, this.item)
  }

  override fun handleOptionPress() {
    // Each entry pairs the text shown in the dialog with the raw value that the dialog places in
    // the row.
    val valueList = arrayListOf<NamedValue>()
    // Set only by duration branches whose options are read after the when, so they share one
    // formatting step.
    var item2: OptionNumberListResp? = null
    when (this.item.count) {
    903 -> {
        presenter?.magnetShockCap?.inputList?.input?.mode?.let {
          it.opt?.forEach {
            valueList.add(
                NamedValue(
                    presenter?.getStringRes(
                        InputModeEnum.getType(it)?.resId),
                    it))
          }
        }
      }
    907 -> {
        presenter?.magnetShockCap?.inputList?.input?.mode?.let {
          it.opt?.forEach {
            valueList.add(
                NamedValue(
                    presenter?.getStringRes(
                        InputModeEnum.getType(it)?.resId),
                    it))
          }
        }
      }
    904 -> {
        presenter?.magnetShockCap?.inputList?.input?.pulseNum?.let {
          it.opt?.forEach {
            valueList.add(
                NamedValue(
                    it.toString(),
                    it.toString()))
          }
        }
      }
    908 -> {
        presenter?.magnetShockCap?.inputList?.input?.pulseNum?.let {
          it.opt?.forEach {
            valueList.add(
                NamedValue(
                    it.toString(),
                    it.toString()))
          }
        }
      }
    905 -> {
        presenter?.magnetShockCap?.inputList?.input?.timeout?.opt?.forEach {
          valueList.add(NamedValue(CommonUtils2.formatDuration(it!!),
              it.toString()))
        }
      }
    909 -> {
        presenter?.magnetShockCap?.inputList?.input?.timeout?.opt?.forEach {
          valueList.add(NamedValue(CommonUtils2.formatDuration(it!!),
              it.toString()))
        }
      }
    920 -> {
        // Both ends are included, so min 1 and max 3 give "1", "2" and "3"; if min exceeds max no
        // dialog opens.
        presenter?.magnetShockCap?.exCommPacketLoss?.let { cap ->
          for (i in cap.min..cap.max) {
            valueList.add(NamedValue("$i", "$i"))
          }
        }
      }
    917 -> {
        item2 = presenter?.magnetShockCap?.heartBeatInterval
      }
    911 -> {
        // Numeric sensitivity gears take precedence over named sensitivity levels
        presenter?.magnetShockCap?.shockSensitivityGear?.opt?.asSequence()
            ?.forEach {
                  valueList.add(NamedValue(it.toString(),
                      it.toString()))
                }
            ?: presenter?.magnetShockCap?.shockSensitivityLevel?.opt?.asSequence()?.forEach {
                  val str = presenter?.getStringRes(
                      SensitivityLevelEnum.getType(it)?.resId)
                  valueList.add(NamedValue(str, it))
                }
      }
    913 -> {
        presenter?.magnetShockCap?.tiltAngle?.opt?.forEach {
          valueList.add(NamedValue(activity.getString(R.string.ax2_tilt_angle_unit, it),
              it.toString()))
        }
      }
    915 -> {
        item2 = presenter?.magnetShockCap?.sameTriggeredTimeInterval
      }
    918, 919 -> {
        // Name rows open a free-text dialog capped at the capability's name max, then return
        // before any list dialog.
        presenter?.showInputDialog(this.item,
            presenter?.magnetShockCap?.inputList?.input?.name?.max, R.string.vis_scene_mode_custom,
            // Both dialogs leave the chosen value in item.title, where applyEditedValue reads it.
            { applyEditedValue() })
        return
      }
    else -> {
      }
    }
    // A null option is shown as a zero duration.
    item2?.opt?.asSequence()?.forEach {
      valueList.add(NamedValue(CommonUtils2.formatDuration(it ?: 0),
          it.toString()))
    }
    // With no options, for example missing capability data, no dialog opens and nothing is sent to
    // the presenter.
    if (valueList.isNotEmpty()) {
      presenter?.showListDialog(valueList, item, { applyEditedValue() }, null, null)
    }
  }

  /**
   * Stores the edited value held in [item] on a copy of the magnet shock item,
   * replaces it with its display text and hands the copy to the presenter.
   */
  private fun applyEditedValue() {
      // Without a presenter or stored item the copy is null, so the field edits are skipped and
      // nothing is sent; the title rewrites in 905, 909, 917, 913 and 915 still run and show a
      // zero value.
      val item_ = presenter?.magnetShockItem?.copy()
      when (item.count) {
      905 -> {
          // Text that is not a whole number stores null, and the title then shows a zero duration.
          item_?.inputList?.get(0)?.input?.timeout = item.title?.toIntOrNull()
          item.title = CommonUtils2.formatDuration(
              item_?.inputList?.get(0)?.input?.timeout ?: 0)
        }
      904 -> {
          item_?.inputList?.get(0)?.input?.pulseNum = item.title?.toIntOrNull()
        }
      909 -> {
          item_?.inputList?.get(1)?.input?.timeout = item.title?.toIntOrNull()
          item.title = CommonUtils2.formatDuration(
              item_?.inputList?.get(1)?.input?.timeout ?: 0)
        }
      908 -> {
          item_?.inputList?.get(1)?.input?.pulseNum = item.title?.toIntOrNull()
        }
      903 -> {
          item_?.inputList?.get(0)?.input?.mode = item.title
          // The raw mode code is looked up again to show its localized name.
          item.title = presenter?.getStringRes(InputModeEnum.getType(
              item.title)?.resId)
        }
      907 -> {
          item_?.inputList?.get(1)?.input?.mode = item.title
          item.title = presenter?.getStringRes(InputModeEnum.getType(
              item.title)?.resId)
        }
      918 -> {
          item_?.inputList?.get(0)?.input?.name = item.title
        }
      919 -> {
          item_?.inputList?.get(1)?.input?.name = item.title
        }
      920 -> {
          // Unlike the duration rows, the title is rebuilt from the stored number, so "3" stays
          // "3".
          item_?.exCommPacketLoss = item.title?.toIntOrNull()
          item.title = item_?.exCommPacketLoss.toString()
        }
      917 -> {
          item_?.heartBeatInterval = item.title?.toIntOrNull()
          item.title = CommonUtils2.formatDuration(item_?.heartBeatInterval ?: 0)
        }
      911 -> {
          item_?.shockSensitivityDesc = item.title
          // The level's description is resolved through the activity instead of the presenter.
          item.title = SensitivityLevelEnum.getTypeDesc(activity, item.title)
        }
      913 -> {
          item_?.tiltAngle = item.title?.toIntOrNull()
          item.title = activity.getString(R.string.ax2_tilt_angle_unit,
              item_?.tiltAngle ?: 0);
        }
      915 -> {
          item_?.sameTriggeredTimeInterval = item.title?.toIntOrNull()
          item.title = CommonUtils2.formatDuration(item_?.sameTriggeredTimeInterval ?: 0)
        }
      else -> {
        }
      }
      // The row is passed too, so the presenter receives its rewritten title along with the edited
      // copy.
      item_?.let { presenter?.handleMagnetShock(it, item) }

  }

}

/*
 * Binds one subsystem entry to a list row. bind takes a SubsysInfo and fills the picture, name,
 * device count and status label of the SubsystemListItemView found in the row. It then sets up two
 * action buttons, the stay and away containers. Their icons and the action code each one sends
 * depend first on the alarm flag and then on the status. Taps go back through the clickListener
 * passed in at construction, with a CLICK_ code, an empty device serial and the subsystem id.
 */
package hik.common.os.axalarmmodule.nex

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.nexui.IAlarmHolder
import hik.common.os.axalarmmodule.common.nexui.SubsystemListItemView
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil

/**
 * The clickListener receives the action code, a device serial and the subsystem id. Every call
 * made here passes an empty string as the serial, so receivers must identify the target by id
 * alone.
 */
class SubsystemHolder(val view: View,
                      private val clickListener: (type:Int, deviceSerial: String, id: Int) -> Unit) : IAlarmHolder {
    override var itemView: View = view

    /**
     * Nullable because findViewById returns null when the row layout lacks this id. Every use goes
     * through a safe call, so if the view is missing, bind skips those steps instead of failing.
     */
    var subsystemView: SubsystemListItemView? = view.findViewById(R.id.ext_device_info_view_nex)

    /**
     * Action codes passed as the first clickListener argument. They are instance values, so each
     * holder carries its own copy of the same four numbers.
     */
    val CLICK_STAY_ARM = 1
    val CLICK_AWAY_ARM = 2
    val CLICK_DISARM = 3
    val CLICK_CLEAR_ARM = 4


    override fun bind(data: Any) {
        // Any other data type is ignored, and the row keeps whatever it showed before.
        if (data is SubsysInfo) {

            // A null or empty picture falls back to a default background chosen from the subsystem
            // id. Loading into the same ImageView replaces any earlier Glide request on it, which
            // matters when a recycled row is rebound.
            if (!data.picture.isNullOrEmpty()) {
                subsystemView?.ivImage?.let {
                    Glide.with(view.context)
                            .load(data.picture)
                            .into(it)
                }
            } else {
                subsystemView?.ivImage?.let {
                    Glide.with(view.context)
                            .load(AlarmUtil.getSubSystemDefaultBackground(data.id))
                            .into(it)
                }
            }
            // A null name is replaced by a formatted label built from the id. For example, an
            // unnamed subsystem with id 3 gets the format string filled with 3.
            subsystemView?.tvSubsystemName?.let { it
                it.text = data.name
                        ?: view.context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, data.id)
            }
            // A null device count is shown as 0.
            subsystemView?.tvDeviceCount?.let { it.text = "${data.deviceCount?:0}" }


            // The alarm flag takes priority over status. A null flag counts as false, and when the
            // flag is true the status is not checked at all.
            if (data.alarm?:false) {
                subsystemView?.tvSubsystemstatus?.let {
                    view.context?.getString(R.string.ax_alarm_alarming)?.let{label -> it.text = label
                     }
                }
                subsystemView?.tvSubsystemstatus?.let {
                    it.setTextColor(ContextCompat.getColor(view.context, R.color.alarm_color_FF5353))
                }
                // While alarming, only the away container stays visible, reused as a clear-alarm
                // button. Every status branch makes the stay container visible again on a later
                // bind.
                subsystemView?.llStayOperate?.let {
                    it.visibility = View.GONE
                }
                subsystemView?.llAwayOperate?.let {
                    it.visibility = View.VISIBLE
                }
                subsystemView?.ivAwayOperate?.let { it.setImageResource(R.drawable.axeco_icon_clear_arm) }
                // The listener captures this data object, so a tap reports the id from the latest
                // bind. setOnClickListener replaces the previous listener, so rebinding does not
                // stack handlers.
                subsystemView?.llAwayOperate?.setOnClickListener {
                    clickListener.invoke(
                        CLICK_CLEAR_ARM,
                        "",
                        data.id
                    )
                }
            } else {
                // Statuses are compared one by one. A status matching none of the four branches
                // leaves the status text, icons and listeners as the previous bind set them.
                if (data.status == SubStatusEnum.stay) {
                    subsystemView?.tvSubsystemstatus?.let {
                        view.context?.getString(R.string.ax_alarm_stay_arm)?.let{label -> it.text = label
                        }
                    }
                    subsystemView?.tvSubsystemstatus?.let {
                        it.setTextColor(ContextCompat.getColor(view.context, R.color.alarm_color_FF5353)
                        )
                    }
                    subsystemView?.llStayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.llAwayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    // In stay, the stay button becomes a disarm button and its text is set to the
                    // disarm label. The other branches set only its icon, so that text keeps
                    // whatever was last written.
                    subsystemView?.ivStayOperate?.let { it.setImageResource(R.drawable.axeco_icon_disarm) }
                    subsystemView?.tvStayOperate?.let {
                        view.context?.getString(R.string.ax_alarm_disarm)
                            ?.let{label -> it.text = label

                    }
                    }
                    // The away button keeps its away-arm meaning and sends CLICK_AWAY_ARM, so from
                    // stay the user can either disarm or switch to away.
                    subsystemView?.ivAwayOperate?.let { it.setImageResource(R.drawable.axeco_icon_away_arm) }
                    subsystemView?.llStayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_DISARM,
                            "",
                            data.id
                        )
                    }
                    subsystemView?.llAwayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_AWAY_ARM,
                            "",
                            data.id
                        )
                    }
                } else if (data.status == SubStatusEnum.away) {
                    subsystemView?.tvSubsystemstatus?.let {
                        view.context?.getString(R.string.ax_alarm_away_arm)
                            ?.let{label -> it.text = label

                            }
                    }
                    subsystemView?.tvSubsystemstatus?.let {
                        it.setTextColor(ContextCompat.getColor(view.context, R.color.alarm_color_FF5353))
                    }
                    subsystemView?.llStayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.llAwayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    // In away, the roles mirror stay: the stay button sends CLICK_STAY_ARM, and
                    // the away button shows the disarm icon and sends CLICK_DISARM.
                    subsystemView?.ivStayOperate?.let { it.setImageResource(R.drawable.axeco_icon_stay_arm_sub) }
                    subsystemView?.ivAwayOperate?.let { it.setImageResource(R.drawable.axeco_icon_disarm) }

                    subsystemView?.llStayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_STAY_ARM,
                            "",
                            data.id
                        )
                    }
                    subsystemView?.llAwayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_DISARM,
                            "",
                            data.id
                        )
                    }
                } else if (data.status == SubStatusEnum.arming) {
                    // Arming and disarm wire the buttons the same way, stay to CLICK_STAY_ARM and
                    // away to CLICK_AWAY_ARM. They differ only in the status label.
                    subsystemView?.tvSubsystemstatus?.let {
                        view.context?.getString(R.string.ax_alarm_host_organizedefence)
                            ?.let{label -> it.text = label

                            }
                    }
                    subsystemView?.tvSubsystemstatus?.let {
                        // Arming and disarm use the 02BF0F color resource, while alarm, stay and
                        // away use the FF5353 one.
                        it.setTextColor(ContextCompat.getColor(view.context, R.color.alarm_color_02BF0F))
                    }

                    subsystemView?.llStayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.llAwayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.ivStayOperate?.let { it.setImageResource(R.drawable.axeco_icon_stay_arm_sub) }
                    subsystemView?.ivAwayOperate?.let { it.setImageResource(R.drawable.axeco_icon_away_arm) }
                    subsystemView?.llStayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_STAY_ARM,
                            "",
                            data.id
                        )
                    }
                    subsystemView?.llAwayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_AWAY_ARM,
                            "",
                            data.id
                        )
                    }
                } else if (data.status == SubStatusEnum.disarm) {
                    subsystemView?.tvSubsystemstatus?.let {
                        view.context?.getString(R.string.ax_alarm_defend_disarming)
                            ?.let{label -> it.text = label

                            }
                    }
                    subsystemView?.tvSubsystemstatus?.let {
                        it.setTextColor(ContextCompat.getColor(view.context, R.color.alarm_color_02BF0F))
                    }

                    subsystemView?.llStayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.llAwayOperate?.let {
                        it.visibility = View.VISIBLE
                    }
                    subsystemView?.ivStayOperate?.let { it.setImageResource(R.drawable.axeco_icon_stay_arm_sub) }
                    subsystemView?.ivAwayOperate?.let { it.setImageResource(R.drawable.axeco_icon_away_arm) }

                    // A disarmed row offers only the two arming actions and no disarm button.
                    subsystemView?.llStayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_STAY_ARM,
                            "",
                            data.id
                        )
                    }
                    subsystemView?.llAwayOperate?.setOnClickListener {
                        clickListener.invoke(
                            CLICK_AWAY_ARM,
                            "",
                            data.id
                        )
                    }

                }
            }


        }
    }

}

/*
 * Backs a list view in one of two modes, fixed by the constructor used. The time-zone constructor
 * copies the given zones and keeps the ChooseTimeZoneActivity in data. Its rows show a GMT label
 * per zone and show the check image only on the row equal to selectedTimeZone. The no-argument
 * constructor starts with an empty list that callers fill. Its rows bind two editable fields from
 * DisplayConfig items and attach text watchers once per inflated view. Both row paths reuse
 * recycled views through a holder kept in the view's tag.
 */
package app.dst

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE.*
import com.hikvision.hikconnect.axiom2.R as Axiom2R
import app.channel2.DisplayConfig
import app.mailing.model.AddressNameTextWatcher
import app.mailing.model.MailingFormViews
import app.media.loader.ActionClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.timezone.ChooseTimeZoneActivity

/**
 * Mode 0 lists time zones for [ChooseTimeZoneActivity] and marks the selected one;
 * mode 1 lists editable e-mail receivers.
 */
class TimeZoneListAdapter : BaseAdapter {

    /**
     * In mode 0 this holds the activity used for inflating rows and reading strings. In mode 1
     * each bind overwrites it with that row's item, so it no longer holds an activity.
     */
    var data: Any? = null
    /**
     * Entries are typed Any: mode 0 casts each one to DEVICE_TIME_ZONE and mode 1 casts each one
     * to DisplayConfig.
     */
    val items: ArrayList<Any>
    /**
     * Compared by equality with each row's zone, and null checks no row. Callers must refresh the
     * list after changing it.
     */
    var selectedTimeZone: Any? = null
    /**
     * Every override branches on this value: 0 for the time-zone list, anything else for the
     * no-argument form.
     */
    val mode: Int

    constructor(context: ChooseTimeZoneActivity, list: List<DEVICE_TIME_ZONE>) {
        this.mode = 0
        data = context
        this.items = ArrayList()
        // addAll copies the elements, so later changes to the caller's list do not reach the
        // adapter.
        this.items.addAll(list)
    }

    constructor() {
        this.mode = 1
        this.items = ArrayList()
    }

        /**
         * Both branches return items.size, so an empty list gives 0 in either mode.
         */
        override fun getCount(): Int = when (mode) {
        0 -> if (items.isEmpty()) 0 else items.size
        else -> items.size
    }

    /**
     * Throws IndexOutOfBoundsException for any pos outside 0 until getCount().
     */
    override fun getItem(pos: Int): Any = when (mode) {
        0 -> items.get(pos) as DEVICE_TIME_ZONE
        else -> items.get(pos)
    }

    /**
     * IDs are just positions, so they stay the same only while the list order does.
     */
    override fun getItemId(pos: Int): Long = when (mode) {
        0 -> pos.toLong()
        else -> pos.toLong()
    }

    /**
     * Mode 1 needs a non-null parent because it inflates from the parent's context.
     */
    override fun getView(pos: Int, existing: View?, parent: ViewGroup?) : View = when (mode) {
        0 -> activity_getView(pos, existing, parent)
        else -> viewgroup_getView(pos, existing, parent!!)
    }

    private fun activity_getView(pos: Int, existing: View?, parent: ViewGroup?) : View {
        val holder: TimeZoneViewHolder
        val view: View
        val activity = data as ChooseTimeZoneActivity
        // A new row is inflated without attaching it to the parent, and its holder is stored in
        // the tag. A recycled row gets its holder back from that tag.
        if (existing == null) {
            holder = TimeZoneViewHolder()

            view = LayoutInflater.from(activity).inflate(R.layout.time_zone_adapter_item_layout, parent, false)
            holder.textView = view.findViewById<TextView>(R.id.general_adapter_text_view)
            holder.imageView = view.findViewById<ImageView>(R.id.general_adapter_image_view)
            view.tag = holder
        } else {
            view = existing
            holder = view.tag as TimeZoneViewHolder
        }

        val timeZone: DEVICE_TIME_ZONE = items.get(pos) as DEVICE_TIME_ZONE
        holder.textView?.let {
            // The when is used as a value with no else branch, so it must cover every
            // DEVICE_TIME_ZONE constant. A constant added without a branch stops compilation. For
            // example, DEVICE_TIME_ZONE_P05_45 maps to kOSCVGGMT0545 and DEVICE_TIME_ZONE_N04_30
            // maps to kOSCVGGMT_0430.
            val str = when (timeZone) {
                DEVICE_TIME_ZONE_N12_00 -> activity.getString(R.string.kOSCVGGMT_1200)!!
                DEVICE_TIME_ZONE_N11_00 -> activity.getString(R.string.kOSCVGGMT_1100)!!
                DEVICE_TIME_ZONE_N10_00 -> activity.getString(R.string.kOSCVGGMT_1000)!!
                DEVICE_TIME_ZONE_N09_00 -> activity.getString(R.string.kOSCVGGMT_0900)!!
                DEVICE_TIME_ZONE_N08_00 -> activity.getString(R.string.kOSCVGGMT_0800)!!
                DEVICE_TIME_ZONE_N07_00 -> activity.getString(R.string.kOSCVGGMT_0700)!!
                DEVICE_TIME_ZONE_N06_00 -> activity.getString(R.string.kOSCVGGMT_0600)!!
                DEVICE_TIME_ZONE_N05_00 -> activity.getString(R.string.kOSCVGGMT_0500)!!
                DEVICE_TIME_ZONE_N04_30 -> activity.getString(R.string.kOSCVGGMT_0430)!!
                DEVICE_TIME_ZONE_N04_00 -> activity.getString(R.string.kOSCVGGMT_0400)!!
                DEVICE_TIME_ZONE_N03_30 -> activity.getString(R.string.kOSCVGGMT_0330)!!
                DEVICE_TIME_ZONE_N03_00 -> activity.getString(R.string.kOSCVGGMT_0300)!!
                DEVICE_TIME_ZONE_N02_00 -> activity.getString(R.string.kOSCVGGMT_0200)!!
                DEVICE_TIME_ZONE_N01_00 -> activity.getString(R.string.kOSCVGGMT_0100)!!
                DEVICE_TIME_ZONE_N00_00 -> activity.getString(R.string.kOSCVGGMT0000)!!
                DEVICE_TIME_ZONE_P01_00 -> activity.getString(R.string.kOSCVGGMT0100)!!
                DEVICE_TIME_ZONE_P02_00 -> activity.getString(R.string.kOSCVGGMT0200)!!
                DEVICE_TIME_ZONE_P03_00 -> activity.getString(R.string.kOSCVGGMT0300)!!
                DEVICE_TIME_ZONE_P03_30 -> activity.getString(R.string.kOSCVGGMT0330)!!
                DEVICE_TIME_ZONE_P04_00 -> activity.getString(R.string.kOSCVGGMT0400)!!
                DEVICE_TIME_ZONE_P04_30 -> activity.getString(R.string.kOSCVGGMT0430)!!
                DEVICE_TIME_ZONE_P05_00 -> activity.getString(R.string.kOSCVGGMT0500)!!
                DEVICE_TIME_ZONE_P05_30 -> activity.getString(R.string.kOSCVGGMT0530)!!
                DEVICE_TIME_ZONE_P05_45 -> activity.getString(R.string.kOSCVGGMT0545)!!
                DEVICE_TIME_ZONE_P06_00 -> activity.getString(R.string.kOSCVGGMT0600)!!
                DEVICE_TIME_ZONE_P06_30 -> activity.getString(R.string.kOSCVGGMT0630)!!
                DEVICE_TIME_ZONE_P07_00 -> activity.getString(R.string.kOSCVGGMT0700)!!
                DEVICE_TIME_ZONE_P08_00 -> activity.getString(R.string.kOSCVGGMT0800)!!
                DEVICE_TIME_ZONE_P09_00 -> activity.getString(R.string.kOSCVGGMT0900)!!
                DEVICE_TIME_ZONE_P09_30 -> activity.getString(R.string.kOSCVGGMT0930)!!
                DEVICE_TIME_ZONE_P10_00 -> activity.getString(R.string.kOSCVGGMT1000)!!
                DEVICE_TIME_ZONE_P11_00 -> activity.getString(R.string.kOSCVGGMT1100)!!
                DEVICE_TIME_ZONE_P12_00 -> activity.getString(R.string.kOSCVGGMT1200)!!
                DEVICE_TIME_ZONE_P13_00 -> activity.getString(R.string.kOSCVGGMT1300)!!
                DEVICE_TIME_ZONE_P14_00 -> activity.getString(R.string.kOSCVGGMT1400)!!
            }
            it.text = str
        }

        // The branch timeZone is not a constant, so it is matched by selectedTimeZone == timeZone.
        // The else branch resets the image because a recycled row may still show the check from a
        // zone it displayed earlier.
        when (selectedTimeZone) {
            timeZone -> { holder.imageView?.visibility = View.VISIBLE }
            else -> { holder.imageView?.visibility = View.GONE }
        }

        return view
    }

    private fun viewgroup_getView(pos: Int, existing: View?, parent: ViewGroup) : View {
        val holder: MailingFormViews
        val view: View

        // Watchers are added only when a row is inflated. A recycled row keeps the watchers tied
        // to its holder rather than to a position.
        if (existing == null) {
            holder = MailingFormViews()
            view = LayoutInflater.from(parent.getContext()).inflate(Axiom2R.layout.activity_email_notification_receiver, parent, false)
            holder.address = view.findViewById(Axiom2R.id.et_receiver_address)
            holder.name = view.findViewById(Axiom2R.id.et_receiver_name)
            holder.addressTest = view.findViewById(Axiom2R.id.tv_receiver_address_test)
            var input = holder.address
            var watcher = AddressNameTextWatcher(this, holder, input)
            holder.address.addTextChangedListener(watcher)
            input = holder.name
            watcher = AddressNameTextWatcher(this, holder, input)
            holder.name.addTextChangedListener(watcher)
            view.tag = holder
        } else {
            view = existing
            holder = view.getTag() as MailingFormViews
        }

        // After each bind, data points to the row bound last, not to the row being edited.
        data = items.get(pos)
        // This cast to a nullable type throws ClassCastException for an item that is not a
        // DisplayConfig.
        val displayConfig = data as DisplayConfig?
        holder.address.setText(Editable.Factory.getInstance().newEditable(displayConfig?.label))
        holder.name.setText(Editable.Factory.getInstance().newEditable(displayConfig?.summary))
        // setOnClickListener replaces the listener a recycled row already had, so each row holds
        // only one.
        holder.addressTest.setOnClickListener(ActionClickListener(this, 2))
        return view;
    }

}

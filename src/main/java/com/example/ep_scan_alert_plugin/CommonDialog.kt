/*
 * Builds a two-button dialog around either a view the caller supplies or an inflated default
 * layout, then wires the positive and negative buttons from the text and listeners the builder has
 * stored. The setters only record values and build reads them all at once, so they must be called
 * before build. A button is hidden when its text is empty, and a click runs its listener and then
 * dismisses the dialog. The width is set from the activity's display and a ratio, so the context
 * must be an Activity.
 */
package com.example.ep_scan_alert_plugin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

/**
 * The context is asserted non-null before it reaches Dialog, so passing null throws here.
 */
class CommonDialog(context: Context?, themeResId: Int) : Dialog(context!!, themeResId) {

    class Builder(private val context: Context) {
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * Zero means unset; build then uses 0.77 of the display width.
         */
        private var widthRatio:Float = 0f
        /**
         * When set, this view replaces the default layout, but it must still contain views with
         * the tv_dialog_pos and tv_dialog_neg ids, because build looks them up in it.
         */
        var centerContentView: View? = null

        fun setMaxWidthRatio(ratio: Float) {
            this.widthRatio = ratio
        }

        fun setNegativeButton(negativeText: String, listener: DialogInterface.OnClickListener) {
            this.negativeText = negativeText
            this.negativeListener = listener
        }

        fun setPositiveButton(positiveText: String, listener: DialogInterface.OnClickListener) {
            this.positiveText = positiveText
            this.positiveListener = listener
        }

        /**
         * build dialog
         */
        fun build(): CommonDialog {
            val dialog = CommonDialog(context, R.style.custom_dialog2)
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayout: View
            if(centerContentView != null){
                dialogLayout=centerContentView!!
                dialog.addContentView(dialogLayout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }else{
                dialogLayout = inflater.inflate(R.layout.ep_base_common_dialog_layout, null)
                dialog.addContentView(dialogLayout, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
                if (!TextUtils.isEmpty(null)) {
                    dialogLayout.findViewById<TextView>(R.id.tv_dialog_title).text = null
                }
                if (!TextUtils.isEmpty(null)) {
                    dialogLayout.findViewById<TextView>(R.id.tv_dialog_title).text = null
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so a button whose text was never set is
            // hidden.
            if (!TextUtils.isEmpty(positiveText)) {
                dialogLayout.findViewById<TextView>(R.id.tv_dialog_pos).text = positiveText
                // Text without a listener shows the button but attaches no click handler to it.
                if (positiveListener != null) {
                    dialogLayout.findViewById<TextView>(R.id.tv_dialog_pos)
                        .setOnClickListener {
                            positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                            // Dismiss is wrapped so that an exception from it is caught and logged
                            // only in debug builds; the listener has already run by then.
                            try {
                                if(BuildConfig.DEBUG){
                                    Log.i("CustomViewDialog","positiveListener successful")
                                }
                                dialog.dismiss()
                            } catch (exception: Exception) {
                                if(BuildConfig.DEBUG){
                                    Log.e("CustomViewDialog","adsDialog dismiss error:${exception}")
                                }
                            }
                        }
                }
            } else {
                dialogLayout.findViewById<TextView>(R.id.tv_dialog_pos).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(negativeText)) {
                dialogLayout.findViewById<TextView>(R.id.tv_dialog_neg).text = negativeText
                if (negativeListener != null) {
                    // Runs the negative listener, then dismisses the dialog.
                    dialogLayout.findViewById<TextView>(R.id.tv_dialog_neg)
                        .setOnClickListener { negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) ; dialog.dismiss()}
                }
            } else {
                dialogLayout.findViewById<TextView>(R.id.tv_dialog_neg).visibility = View.GONE
            }
            // create the custom dialog
            dialog.setContentView(dialogLayout)
            // Taps outside the window do not dismiss the dialog.
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            // Casts the builder's context to Activity; a context that is not an Activity throws
            // ClassCastException here.
            val defaultDisplay = (context as Activity).windowManager.defaultDisplay
            val wl: WindowManager.LayoutParams = window!!.getAttributes()
            if(widthRatio!=0f){
                // Example: a display 1080 pixels wide with ratio 0.9 gives a width of 972; with no
                // ratio, 0.77 gives 831.
                wl.width = (defaultDisplay.width * widthRatio).toInt()
            }else{
                wl.width = (defaultDisplay.width * 0.77).toInt()
            }
            if(0f!=0f){
                wl.height = (defaultDisplay.height*0f).toInt()
            }
            // Writing the attributes back applies the new width to the window.
            window.setAttributes(wl)
            return dialog
        }
    }
}

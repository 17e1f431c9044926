/*
 * Shows a three-button rating dialog at most once per 150 days after the first showing, keeping
 * the last show time and a show count in ResultHandler2.prefs. Both values are written right after
 * the dialog is shown, whichever button is later pressed. The object wraps the extension function
 * for callers that need a static method.
 */
package app.feedback

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ezpm.onehikid.DialogClickDispatcher
import app.callback6.ResultHandler2
import hik.business.os.convergence.R

/** The form every caller uses: ReviewPrompt.showReviewPrompt(activity). */
object ReviewPrompt {
    /**
     * Makes the method callable from Java as a static method on ReviewPrompt.
     */
    @JvmStatic
    fun showReviewPrompt(activity: Activity) = activity.showReviewPrompt()
}

/**
 * Example: with count 0 the dialog always shows and count becomes 1. With count 1 and the last
 * showing 100 days ago it returns at once; after 151 days it shows again and count becomes 2.
 */
fun Activity.showReviewPrompt() {
    ResultHandler2.getInstance(application)
    val lastReviewTime: Long =
        ResultHandler2.prefs.getLong("KEY_REVIEW_IN_APP_TIME", 0L)
    ResultHandler2.getInstance(application)
    var reviewCount: Int =
        ResultHandler2.prefs.getInt("KEY_REVIEW_IN_APP_COUNT", 0)
    // The limit is computed in Long because of 150L, so 12,960,000,000 ms does not overflow Int.
    val now = System.currentTimeMillis()
    // After the first prompt, ask again only once 150 days have passed
    if (reviewCount > 0 && now - lastReviewTime < 150L * 24 * 3600 * 1000) return
    val builder = AlertDialog.Builder(this)
        .setMessage(R.string.kRateServiceTitle)
        .setPositiveButton(
            R.string.kRateServiceOption1,
            ReviewDialogClickListener(
                this,
                0
            )
        )
        .setNegativeButton(
            R.string.kRateServiceOption2,
            ReviewDialogClickListener(
                this,
                1
            )
        )
        .setNeutralButton(
            R.string.kRateServiceOption3,
            DialogClickDispatcher(7)
        )
    // Time and count are saved after show() returns, so a dialog dismissed without any choice
    // still counts as shown.
    builder.create().show()
    ResultHandler2.getInstance(application)
    ResultHandler2.prefs.edit().putLong("KEY_REVIEW_IN_APP_TIME", now).apply()
    ResultHandler2.getInstance(application)
    // The pre-increment stores the old count plus one.
    ResultHandler2.prefs.edit().putInt("KEY_REVIEW_IN_APP_COUNT", ++reviewCount).apply()
}

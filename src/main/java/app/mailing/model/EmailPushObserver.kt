/*
 * Receives replies to the email test requests and updates the fragment, with the type number fixed
 * at construction choosing how each reply is read. Type 1 handles the one-shot test, type 2 the
 * start of the asynchronous test, and type 0 a status reply. Types 0 and 2 drive repeated checks
 * through message 0 on the fragment's dispatcherHandler, and they close the waiting dialog only on
 * a final status or an error.
 */
package app.mailing.model

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.EmailTestResultResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import ezpm.subscriber.BaseISAPISubscriber

class EmailPushObserver(fragment: EmailPushFragment, type: Int) : BaseISAPISubscriber<Any?>(fragment) {
    val fragment: EmailPushFragment = fragment
    val type = type

     /**
      * For types 0 and 2, an error also ends the wait by closing the dialog; type 1 leaves that to
      * finally_.
      */
     override fun onError(e: Throwable) {
        when (type) {
            0 -> {
                super.onError(e)
                fragment.dismissWaitingDialog()
            }
            2 -> {
                super.onError(e)
                fragment.dismissWaitingDialog()
            }
            else -> {
                super.onError(e)
            }
        }
    }

    override fun onNext(result: Any) {

        when (type) {
            0 -> {
                val testResult = result as EmailTestResultResp
                // While the status is processing, message 0 is posted again after 3000 ms, so
                // checks repeat until the status changes. Any status other than processing or
                // success counts as a failure.
                val processing = testResult.processingStatus == "processing"
                if (processing) {
                    fragment.dispatcherHandler.sendEmptyMessageDelayed(0, 3000L)
                } else if (testResult.processingStatus == "success") {
                    fragment.dismissWaitingDialog()
                    fragment.showToast(R.string.ax2_test_success)
                } else {
                    fragment.dismissWaitingDialog()
                    fragment.showToast(R.string.ax2_test_failed)
                }
            }

            1 -> {
                val testResult = result as MailingTestResult
                // Success requires errorDescription to be exactly ok or OK. Empty, null or any
                // other text, including Ok, is a failure.
                var state =
                    !TextUtils.isEmpty(testResult.errorDescription) && (testResult.errorDescription == "ok" || testResult.errorDescription == "OK")

                if (state) {
                    fragment.showToast(R.string.ax2_test_success)
                } else {
                    fragment.showToast(R.string.ax2_test_failed)
                }
            }

            else -> {
                val testResult = result as BaseResponseStatusResp
                // The reply's content is not inspected; message 0 is posted 3000 ms later whatever
                // it holds.
                fragment.dispatcherHandler.sendEmptyMessageDelayed(0, 3000L)
            }
        }
    }

    /**
     * Only type 1 closes the dialog here, because the polling types must keep it open between
     * checks.
     */
    override fun finally_() {
        when (type) {

            1 -> {
                fragment.dismissWaitingDialog()
            }
        }
    }
}

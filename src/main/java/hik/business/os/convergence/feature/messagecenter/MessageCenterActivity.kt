/*
 * Shows the message center. It sets up the status bar, then inflates activity_message_center,
 * whose layout holds all the content.
 */
package hik.business.os.convergence.feature.messagecenter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.component.utils.StatusBarUtils

class MessageCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.initStatusBar(this)
        setContentView(R.layout.activity_message_center)
    }
}

/*
 * Shows the raw text of a failed scan, taken from the "data" intent extra, and reacts to how it
 * begins. Text starting with "http:" shows a tip. Any other text hides the tip. Text starting with
 * "https:" is also colored as a link, and tapping it opens the address in an outside viewer.
 * Tapping the title closes the screen.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityScanFailedBinding

class ScanFailedActivity : BaseActivity2<ActivityScanFailedBinding>() {
    override fun onCreateBinding(data: Bundle?) = ActivityScanFailedBinding.inflate(layoutInflater)

    override fun ActivityScanFailedBinding.onBindingCreated(data: Bundle?) {
        scanTitle.setOnTitleClickListener { finish() }
        intent?.run {
            // A missing extra falls back to empty text, which matches neither prefix, so the tip
            // stays hidden and nothing is tappable.
            val scanData = getStringExtra("data") ?: ""
            scanResultText.text = scanData
            // The prefix check is case-sensitive, so "HTTP:" takes the else branch.
            if (scanData.startsWith("http:")) {
                scanResultTip.isVisible = true
            } else {
                // Invisible rather than gone, so the tip's space in the layout is kept.
                scanResultTip.isInvisible = true
                if (scanData.startsWith("https:")) {
                    val spanStr = SpannableStringBuilder().apply {
                        append(scanData)
                        // The span runs from 0 to length and so colors the whole text.
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(baseContext, R.color.oscvg_color_click)),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    scanResultText.text = spanStr
                    scanResultText.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(scanData)))
                    }
                }
            }
        }
    }

}

/*
 * Routes a click on the about screen by the kind fixed at construction: 0 shows the promotion
 * dialog, 1 closes the activity, 2 opens the legal terms web page with statement URL 1, and any
 * other value opens the privacy protection screen.
 */
package ezpm.about

import android.content.Intent
import android.view.View
import app.common.AppHelpers
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.me.about.AboutActivity
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.about.PrivacyProtectionActivity
import hik.business.os.convergence.feature.me.about.PromotionDialog

// 关于页点击处理
class AboutClickListener(
  val activity: AboutActivity,
  val kind: Int
) : View.OnClickListener {
  /**
   * Kind is a val, so each listener instance always takes the same branch; one instance is needed
   * per button.
   */
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        PromotionDialog().show(activity.supportFragmentManager, "PromotionDialog")
      }
      1 -> {
        activity.finish()
      }
      2 -> {
        AboutWebActivity.openAboutWeb(
          activity,
          activity.getString(R.string.kOSCVGLegalTermsAndPrivacyServices),
          AppHelpers.buildStatementUrl(1)
        )
      }
      else -> {
        activity.startActivity(
          Intent(
            activity,
            PrivacyProtectionActivity::class.java
          )
        )
      }
    }
  }
}

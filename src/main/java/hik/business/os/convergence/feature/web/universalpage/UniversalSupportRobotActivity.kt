/*
 * Opens the support chat robot in a web view, then closes itself, so the /support/robot route
 * leaves no screen of its own behind.
 */
package hik.business.os.convergence.feature.web.universalpage

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import app.router.RouterFacade
import app.login2.CountryLookup
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.langupdate.base.LangUpdateBaseFragmentActivity

@Route(path = "/support/robot")
class UniversalSupportRobotActivity : LangUpdateBaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 根据安装商所在国家选择机器人链接，越南语使用单独的链接
        val country = LoginServer.getInstance().installerEntity!!.country
        // The installer entity must be set here or the preceding !! throws; findCountry may return
        // null for an unknown country.
        val mCountry = CountryLookup.findCountry(country)
        var robotUrl = mCountry?.robotUrl
        if (robotUrl == null) {
            robotUrl =
                "https://robot.example/robot/h5chat.html?sysNum=SYS_NUM_DEFAULT&receiveId=&sourceId=243&lan=en"
        }

        // Checked after the fallback, so a Vietnamese app language overrides any country-specific
        // link.
        if (SystemUtils.getLanguageCode().equals("vi")) {
            robotUrl =
                ("https://robot.example/robot/h5chat.html?sysNum=SYS_NUM_VI&receiveId=&sourceId=252&lan=en")
        }


        val bundle = Bundle()
        bundle.putString(
            "nativeTitleText",
            getString(R.string.kOSCVGAutoRobot)
        )

        RouterFacade.openWebView(this, robotUrl, bundle)
        // Finishing right away means leaving the web view returns to the screen that opened this
        // route.
        finish()
    }

}

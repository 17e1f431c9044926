/*
 * Decides whether an activity gets an Ax2 page name, gated on the account's company abilities.
 * resolvePageName looks the activity up in ax2ActivityNames, then requires the click callback and
 * isAx2Supported. isAx2Supported reads the logged-in installer's abilities from LoginServer.
 */
package app.pagename

import androidx.fragment.app.FragmentActivity
import app.callback6.AccountPrefs
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.device.config.ui.ax2.AXProConfigFragment
import hik.business.os.convergence.feature.device.config.ui.axhybrid.AxHybridSwitchHotSpotFragment
import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.AlarmHostConfigFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.WirelessConfigFragment
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean

object AxPageNameResolver {

    /**
     * Keyed by exact runtime class. AxHybridSwitchHotSpotFragment shares the name
     * "AXProConfigFragment", so the two fragments cannot be told apart by name.
     */
    val configFragmentNames: Map<Class<*>, String> = mapOf(
        BelleNorFragment::class.java        to "BelleNorFragment",
        WirelessConfigFragment::class.java     to "WirelessConfigFragment",
        AlarmHostConfigFragment::class.java    to "AlarmHostConfigFragment",
        AXProConfigFragment::class.java        to "AXProConfigFragment",
        AxHybridSwitchHotSpotFragment::class.java to "AXProConfigFragment",
    )

    val ax2ActivityNames: Map<Class<*>,String> = mapOf(
        AddDeviceActivity::class.java to "Ax2AddDeviceActivity"
    )

    /**
     * The shared name collapses in the set, so six entries give five names.
     */
    val configPageNames: Set<String> = configFragmentNames.values.toSet() + ax2ActivityNames.values.toSet()

    fun resolvePageName(activity: FragmentActivity): String? {
        // Only activities in ax2ActivityNames can get a name. A subclass of AddDeviceActivity does
        // not match, because the lookup uses the exact class.
        val pageName = ax2ActivityNames[activity::class.java] ?: return null

        // Ax2AddDeviceActivity 需要已设置 howToClick 回调
        if (pageName == "Ax2AddDeviceActivity" && Axiom2ServiceImpl.howToClickCallback == null) {
            return null
        }

        if (isAx2Supported()) {
            return pageName
        }
        return null
    }

    fun isAx2Supported(): Boolean {
        if (LoginServer.getInstance().isSupportEpByAreaId(AccountPrefs.getInstance().getAreaId2())) {
            val entity = LoginServer.getInstance().installerEntity
            entity?.companyAbilityList?.let { abilityList ->
                val iterable : Iterable<CompanyAbility2Bean> = abilityList

                // The first type-80 entry decides on its own, and type 78 is consulted only when
                // no type 80 exists. For example, 80="0" with 78="1" gives false.
                val item80 : CompanyAbility2Bean? = iterable.find { it.type == 80 }

                val isSuppport80 = if (item80 != null) {
                    item80.value == "1"
                } else {
                    iterable.any { it.type == 78 && it.value == "1" }
                }

                if(!isSuppport80){
                    return false
                }
                // A type-105 entry with value "1" is also required; any other string, such as
                // "true", counts as off.
                return iterable.any { it.type == 105 && it.value == "1" }
            }

        }
        // Reached when the area check fails, or when the installer or its ability list is null.
        return false
    }
}

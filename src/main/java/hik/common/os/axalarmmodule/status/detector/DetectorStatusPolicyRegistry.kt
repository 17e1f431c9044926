/*
 * Chooses the section policy that builds a detector's status list. The choice depends first on the
 * detector's domain and then on its access attribute. A new policy object is created on every
 * call.
 */
package hik.common.os.axalarmmodule.status.detector

import hik.common.os.axalarmmodule.status.detector.policy.CommonDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.detector.policy.DoorContactFamilyDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.detector.policy.PirFamilyDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.detector.policy.SafetyFamilyDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.detector.policy.SpecialZoneDetectorStatusPolicy
import hik.common.os.axalarmmodule.status.detector.policy.WiredZoneDetectorStatusPolicy

// 统一拆分区域的选择入口
internal object DetectorStatusPolicyRegistry {
    /**
     * The three domain sets do not overlap, so the order in which policyFor tests them does not
     * change the result.
     */
    private val pirDomains = setOf(
        "PIRDetectionMgr",
        "PIRGBDetectionMgr",
        "DTDetectionMgr",
        "CurtainDetectionMgr",
        "GBDetectionMgr",
        "TriTechDetectionMgr",
        "PircamDetectionMgr",
        "IPCDetectionMgr",
    )
    private val doorContactDomains = setOf(
        "MCDetectionMgr",
        "MCShockDetectionMgr",
        "CompoundMagneticContactDetectionMgr",
        "PanicButtonDetectionMgr",
    )
    private val safetyDomains = setOf(
        "WaterLeakDetectionMgr",
        "TempHumiDetectionMgr",
        "HeatDetectionMgr",
        "CODetectionMgr",
        "SmokeDetectionMgr",
    )

    /**
     * The domain is tested before accessAttrib, so a wired detector whose domain is in a family
     * set still gets that family's policy. For example, "SmokeDetectionMgr" with "wired" gives
     * SafetyFamily, null with "wired" gives WiredZone, and null with null gives Common. A null
     * domain matches none of the sets.
     */
    fun policyFor(domain: String?, accessAttrib: String?): DetectorStatusSectionPolicy {
        return when {
            domain == "ElectronicFenceDetectorMgr" -> SpecialZoneDetectorStatusPolicy(domain)
            domain in pirDomains -> PirFamilyDetectorStatusPolicy(domain)
            domain in doorContactDomains -> DoorContactFamilyDetectorStatusPolicy(domain)
            domain in safetyDomains -> SafetyFamilyDetectorStatusPolicy(domain)
            accessAttrib == "wired" -> WiredZoneDetectorStatusPolicy(domain)
            else -> CommonDetectorStatusPolicy(domain)
        }
    }
}

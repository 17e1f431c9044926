/*
 * A Gson model of one release-note record: its upgrade time, a big-upgrade flag, its version and
 * its list of Upgrade items.
 */
package hik.business.os.convergence.component.serverfiles.entity

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 升级记录项集合
 */
@NoArg
data class ReleaseNoteJsonData(
    @SerializedName("upgradeTime")
    val upgradeTime: String,
    @SerializedName("isBigUpgrade")
    val isBigUpgrade: Boolean,
    @SerializedName("version")
    val version: String,
    @SerializedName("upgradeList")
    val upgradeList: List<Upgrade>,
) {
    /**
     * Replaces the generated data-class toString so the string fields print in single quotes;
     * upgradeList prints through its own toString.
     */
    override fun toString(): String {
        return "ReleaseNoteJsonData(upgradeTime='$upgradeTime', isBigUpgrade=$isBigUpgrade, version='$version', upgradeList=$upgradeList)"
    }
}

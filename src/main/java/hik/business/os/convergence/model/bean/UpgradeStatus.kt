/*
 * Lists device upgrade states, each tied through @JsonValue to the exact string Jackson writes,
 * which the from factory maps back when reading.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class UpgradeStatus(@JsonValue val value: String) {

    // 无需升级
    Allowance("allowance"),

    //准备中（可升级）
    Ready("ready"),

    //正在升级
    Upgrading("upgrading"),

    //升级成功
    Success("success"),

    //升级失败
    Failed("failed"),

    //正在下载图片
    Downloading("downloading"),

    //下载图片成功
    DownloadSuccess("downloadSuccess"),

    //重启中
    Rebooting("rebooting"),

    //需要更新设备
    RebootRequired("rebootRequired");

    companion object {

        @JvmStatic
        @JsonCreator
        fun from(value: String?): UpgradeStatus? {
            // Matching is exact and case-sensitive, so a null or unknown string such as "READY"
            // returns null instead of throwing.
            return values().find { it.value == value }
        }

    }

}

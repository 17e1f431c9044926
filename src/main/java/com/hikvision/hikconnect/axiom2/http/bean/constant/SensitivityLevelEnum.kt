/*
 * Maps sensitivity names to display text. Lookup compares the constant name exactly, so names are
 * case-sensitive.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * desc   : 灵敏度枚举
 */
enum class SensitivityLevelEnum(val resId: Int) {
    high(R.string.detection_sensitity_high),
    auto(R.string.sensitivity_level_auto),
    antiPet(R.string.ax2_pet),
    low(R.string.detection_sensitity_low),
    close(R.string.off),
    /**
     * normal and middle share R.string.status_normal, so both names display the same text.
     */
    normal(R.string.status_normal),
    middle(R.string.status_normal);

    companion object {

        /**
         * 根据枚举name字符串类型获取对应的枚举
         * @param name String
         * @return SensitivityLevelEnum 不存在返回null
         */
        @JvmStatic
        fun getType(name: String?): SensitivityLevelEnum? {
            SensitivityLevelEnum.values().forEach {
                if (it.name == name) return it
            }
            return null
        }

        /**
         * 根据枚举name字符串类型获取对应的显示文字
         * @param context Context
         * @param name String? type名称，不存在type则返回等于type
         * @return String 显示的文字信息，找到type但context为空或name为空时返回空字符串
         */
        @JvmStatic
        fun getTypeDesc(context: Context?, name: String?): String {

            // For example, "middle" resolves to the status_normal text. "Middle" is not found, so
            // it comes back unchanged as "Middle".
            return getType(name)?.let {
                context?.getString(it.resId) ?: ""
            } ?: name ?: ""
        }
    }
}

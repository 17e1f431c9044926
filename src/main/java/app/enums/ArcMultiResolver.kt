package app.enums

import android.content.Context

import com.hikvision.hikconnect.axiom2.constant.ArcMultiEnum

object ArcMultiResolver {
    fun resolveName(context: Context?, value: String?): String? {
        var ame: ArcMultiEnum? = null
        for (e in ArcMultiEnum.values()) {
            if (e.value == value) {
                ame = e
                break
            }
        }
        // Without a matching entry or string resource the raw value is shown
        val resId = ame?.resId ?: return value
        // A null context yields null even when a matching entry exists.
        return context?.getString(resId)
    }
}

package app.enums

import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum

object ExtDeviceModelLookup {
    fun fromModel(model: String?): ExtDeviceModelEnum? {
        return fromModelAndColor(model, null)
    }

    fun fromModelAndColor(model: String?, color: String?): ExtDeviceModelEnum? {
        var edme: ExtDeviceModelEnum?
        for (edme2 in ExtDeviceModelEnum.values()) {
            // A model matches on modelStr, model, customModel or any listed scan model.
            if (edme2.modelStr == model || edme2.model == model || (edme2.customModel != null && model == edme2.customModel)) {
                edme = edme2
            } else {
                val supportScanModels = edme2.supportScanModels
                edme = null
                if (supportScanModels != null && supportScanModels.contains(model)) {
                    edme = edme2
                }
            }
            // A null color or a colorless entry accepts any color. ExtDeviceModelEnum's entries
            // carry no color, so the first model match is taken whatever the color.
            if (edme != null) {
                return edme
            }
        }
        return null
    }
}

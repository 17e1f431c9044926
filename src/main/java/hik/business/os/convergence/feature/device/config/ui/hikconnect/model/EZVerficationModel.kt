/*
 * Wraps one EzQRCode, which Jackson binds from the top-level JSON key in the annotation.
 */
package hik.business.os.convergence.feature.device.config.ui.hikconnect.model

import com.fasterxml.jackson.annotation.JsonProperty

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class EZVerficationModel(@JsonProperty("EZVIZQRCode") val ezQRCode: EzQRCode)

/*
 * Holds one selectable company-type entry: its type, string and drawable resource ids, optional
 * content text, and mutable selection and custom text.
 */
package hik.business.os.convergence.feature.main.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum

class CompanyModel(
    val type: CompanyTypeEnum,
    @StringRes val title: Int,
    val content: String?,
    @DrawableRes val icon: Int,
    var selected: Boolean = false,
    var customString: String = ""
)

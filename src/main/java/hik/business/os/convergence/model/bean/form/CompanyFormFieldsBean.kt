/*
 * One field of a form: key, label, placeholder, column number, nullable required and show flags,
 * and minorLanguageLabel.
 */
package hik.business.os.convergence.model.bean.form

data class CompanyFormFieldsBean(
    val col: Int? = null,
    val key: String? = null,//字段唯一标识
    val label: String? = null,//表单字段名称
    val placeholder: String? = null,
    val required: Boolean? = null,//是否必填
    val show: Boolean? = null,//是否展示
    val minorLanguageLabel: String? = null,
)

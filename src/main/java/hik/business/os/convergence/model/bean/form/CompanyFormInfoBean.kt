/*
 * One form section within a company form, holding its key, show flag and list of fields.
 */
package hik.business.os.convergence.model.bean.form

data class CompanyFormInfoBean(
    val fields: List<CompanyFormFieldsBean>? = null,//表单字段
    val key: String? = null,//表单唯一标识
    val show: Boolean? = null,//表单是否展示
)

/*
 * Input schema for a permission-plan query. The outer class only namespaces SchemaDTO, whose
 * properties.maxResults carries the page-size entry.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 查询用户权限计划动作的输入 schema：maxResults 的上限为每页条数
 */
class UserPermissionPlanCap {

    class SchemaDTO {
        var type: String? = null
        var properties: PropertiesDTO? = null
    }

    class PropertiesDTO {
        var maxResults: PropertiesCommonCap? = null
    }
}

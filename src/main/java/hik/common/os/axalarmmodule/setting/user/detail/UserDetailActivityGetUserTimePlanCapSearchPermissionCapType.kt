/*
 * Gson TypeToken subclass that carries UserPermissionPlanCap.SchemaDTO as its full runtime type.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import com.google.gson.reflect.TypeToken

import hik.common.os.axalarmmodule.http.cap.user.UserPermissionPlanCap

internal class UserDetailActivityGetUserTimePlanCapSearchPermissionCapType : TypeToken<UserPermissionPlanCap.SchemaDTO>()

/*
 * Gives Jackson the UserInfo target type for reading a cached user.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserInfoTypeRef : TypeReference<UserInfo>()

/*
 * Keeps List<UserInfo> element typing through erasure for Jackson deserialization.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

import hik.common.os.axalarmmodule.setting.user.model.UserInfo

class UserListTypeRef : TypeReference<List<UserInfo>>()

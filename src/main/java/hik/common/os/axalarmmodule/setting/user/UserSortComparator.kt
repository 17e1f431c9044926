package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.setting.user.model.UserInfo

// Placeholder order: the sort key of the user group is in no file, so every pair compares equal
// and the users keep the order the device listed them in (sortWith is stable).
/**
 * Orders the user group (everyone who is not an installer) of a user list (UserManager and the
 * user-list subscribers sort it before its first entry gets the section title).
 */
class UserSortComparator : Comparator<UserInfo> {
    override fun compare(o1: UserInfo, o2: UserInfo): Int = 0
}

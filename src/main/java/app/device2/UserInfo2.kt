/*
 * Identifies a user by username alone: equality compares only the name, and the text form prints
 * the other contact fields as null.
 */
package app.device2

class UserInfo2(
    val username: String
) {

    override fun equals(other: Any?): Boolean {
        return this === other || (other is UserInfo2) && username == other.username
    }

    override fun hashCode(): Int {
        // 923521 is 31 to the fourth power; because the hash depends on the username only, it
        // stays consistent with equals.
        return username.hashCode() * 923521

    }

    override fun toString(): String {
        return "HCUserInfo(" +
                    "username=" + username +
                    ", email=null" +
                    ", phone=null" +
                    ", userNickName=null" +
                    ", userId=null" + ')'
    }
}

/*
 * Carries no state: every instance equals every other, all hash to 0, and the text form is a fixed
 * string.
 */
package app.device2

class InstallerPermissionInfo() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is InstallerPermissionInfo
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "InstallerPermissionInfo(superInstall=null, configPermission=null)"
    }
}

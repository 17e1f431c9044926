/*
 * Holds the installer entity and the auth-sync info from a login, and either may be null. equals
 * and hashCode treat two results as equal when both fields are equal, and a null field hashes as
 * 0.
 */
package app.account.email

import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel

data class LoginResult2(
    val installerEntity: InstallerEntity?,
    val epAuthSyncInfo: EpAuthSyncOfRegisterModel?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginResult2) return false

        if (installerEntity != other.installerEntity) return false
        if (epAuthSyncInfo != other.epAuthSyncInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = installerEntity?.hashCode() ?: 0
        // For example, with both fields null the hash is 31 × 0 + 0 = 0.
        result = 31 * result + (epAuthSyncInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OneHikdIdLoginResult(installerEntity=$installerEntity, epAuthSyncInfo=$epAuthSyncInfo)"
    }
}

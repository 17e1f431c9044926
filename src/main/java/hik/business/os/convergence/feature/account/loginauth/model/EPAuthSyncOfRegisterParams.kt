package hik.business.os.convergence.feature.account.loginauth.model

/**
 * Description:synchronize ONEHIKiD account into the E-partner account
 *
 */
data class EPAuthSyncOfRegisterParams(
    var countryCode: String?,
    var oneHikId: String?,
)

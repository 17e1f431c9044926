/*
 * Converts a logged-in installer and optional company data into an `HPPUserAuthority` and writes
 * it into a `UserAuthorityStore` taken from the global Koin container. It also provides two
 * helpers that scan company ability lists by type. `requestAuthority` replaces the whole store
 * content: one authority when the installer has a non-blank id, otherwise an empty list. The class
 * cannot be instantiated; only its companion functions are used.
 */
package app.login2

import ezpm.store.UserAuthorityStore
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.CompanyBean
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.hpp.domain.model.HPPCompany
import hik.business.os.hpp.domain.model.HPPNewCompanyCapacity
import hik.business.os.hpp.domain.model.HPPOemConnectInfo
import hik.business.os.hpp.domain.model.HPPUser
import hik.business.os.hpp.domain.model.HPPUserAuthority
import hik.business.os.hpp.domain.model.HPPUserPermission
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import org.koin.core.context.GlobalContext

abstract class LoginAuthorityUtil private constructor() {
    companion object {
        @JvmStatic
        public inline fun requestAuthority(
            user: InstallerEntity?, companyData: CompanyBean?
        ) {
            // The store comes from the global Koin container; nothing is done when it is unavailable.
            val store: UserAuthorityStore = runCatching {
                GlobalContext.get().get<UserAuthorityStore>(UserAuthorityStore::class, null, null)
            }.getOrNull()
                ?: return

            // The id is trimmed before the emptiness test, so an id of only spaces counts as
            // missing and clears the store; the same trimmed value goes into `HPPUser`.
            val authority: HPPUserAuthority? = user?.takeIf {
                it.installerId?.trim().orEmpty().isNotEmpty()
            }?.let { user: InstallerEntity ->
                val installerId: String = user.installerId?.trim().orEmpty()
                // Permission strings that are null or not integers are dropped, e.g. ["3", "x",
                // null, "7"] becomes [3, 7] before `fromRawCodes`. Each OEM connection becomes
                // enabled, with its type's string form as `oemId`.
                val hPPUser = HPPUser(
                    installerId = installerId,
                    email = user.email.orEmpty(),
                    roleId = user.roleId.orEmpty(),
                    permissions = HPPUserPermission.fromRawCodes(
                        user.permissions.orEmpty().mapNotNull { it?.toIntOrNull() }),

                    supportFreeVersion = user.isFreeVersion,

                    oemConnected = user.isOemConnected,
                    oemConnectList = user.oemConnectList.orEmpty()
                        .map { oemConnectBean: OemConnectBean ->
                            HPPOemConnectInfo(
                                oemId = oemConnectBean.type.toString(),
                                oemName = oemConnectBean.name,
                                enabled = true
                            )
                        },

                    promotionStatus = user.isInPromotionTime,

                    investigateFlag = user.isInvestigateFlag
                )

                // A blank company id gives a null company in the authority, while the user part is
                // still stored.
                val companyId: String = user.companyId?.trim().orEmpty()
                // The company name from `companyData` wins only when it is not blank; otherwise
                // the installer's own name is used. The company type falls back to the global
                // account model's when `companyData` or its type is null.
                val hPPCompany = companyId.takeIf { it.isNotEmpty() }?.let { companyId ->
                    HPPCompany(
                        companyId = companyId,
                        country = user.country.orEmpty(),
                        name = companyData?.companyName?.takeIf { it.isNotBlank() }
                            ?: user.companyName.orEmpty(),
                        companyCode = user.regionCode.orEmpty(),
                        authFlag = user.authFlag,
                        isForceBlank = user.forceBlank,
                        companyType = companyData?.companyType
                            ?: AccountModelServiceImpl.accountModel.companyInfo.companyType
                    )
                }

                // A null ability list gives an empty capacity. Example: abilities (a,"1"),
                // (b,"0"), (c,"1") give the raw list ["a","c"].
                val list: List<CompanyAbility2Bean> =
                    user.companyAbilityList ?: emptyList()
                // The capacity is built from the names of the abilities whose value is "1".
                val hPPNewCompanyCapacity = HPPNewCompanyCapacity.fromRawList(
                    list.filter { it.value == "1" }.map { it.ability })
                HPPUserAuthority(user = hPPUser, company = hPPCompany, companyCapacity = hPPNewCompanyCapacity)
            }

            // Runs whenever the store was found, so a null or id-less user replaces any earlier
            // authorities with an empty list.
            store.replaceAuthorities(
                authority?.let { hPPUserAuthority ->
                    listOf(hPPUserAuthority)
                } ?: emptyList()
            )
        }

        /**
         * True when at least one entry has a type among `types` and a value of exactly "1".
         * Example: [(5,"0"), (7,"1")] gives false for types 5 and true for 5, 7. An empty list or
         * no types gives false.
         */
        @JvmStatic
        public inline fun hasEnabledAbility(
            capabilities: List<CompanyAbility2Bean>, vararg types: Int
        ): Boolean {
            return capabilities.any { ability ->
                types.contains(ability.type) && ability.value == "1"
            }
        }

        /**
         * Matches types the same way as `hasEnabledAbility` but ignores the value, so an entry
         * whose value is "0" still counts.
         */
        @JvmStatic
        public inline fun containsAbility(
            capabilities: List<CompanyAbility2Bean>, vararg types: Int
        ): Boolean {
            return capabilities.any { ability ->
                types.contains(ability.type)
            }
        }
    }
}

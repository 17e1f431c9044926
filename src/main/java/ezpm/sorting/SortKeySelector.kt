package ezpm.sorting

import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos

/**
 * The sort keys of UserUpgradeActivity's company lists (`compareBy(SortKeySelector(kind))`), written
 * from its three call sites. Kind 7 (the upgrade tip's copy of CompanyInfos) puts juridical persons
 * first: its caller reads the first entry's juridicalPersonFlag as the admin's own company. Kinds 5
 * (buildCompanyList, CompanyInfos) and 6 (the switch-account list, UserParallerAccount) show no key
 * in any file: they give every entry the same key, so the stable sort keeps the list's order.
 */
class SortKeySelector(val kind: Int) : (Any?) -> Comparable<*>? {

    override fun invoke(item: Any?): Comparable<*>? = when (kind) {
        // false sorts before true, so juridical persons come first.
        7 -> !(item as CompanyInfos).juridicalPersonFlag
        // Kinds 5 and 6: their key is in no file.
        else -> 0
    }
}

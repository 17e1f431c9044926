/*
 * Extends the rank properties to any alarm-host permission: AX2 constants use their hand-set
 * tables, and AxEco constants use enum declaration order, so reordering that enum reorders its
 * ranks.
 */
@file:JvmName("Ax2PermissionUtil")

package hik.business.os.convergence.feature.site.detail.model

val AlarmHostPermissionEnum.uiRank: Int
    get() {
        // After the is-check, this.uiRank resolves to the AX2PermissionEnum extension, which has
        // the more specific receiver, so it does not recurse into this property.
        return when (this) {
            is AX2PermissionEnum -> this.uiRank
            is AxEcoPermissionEnum -> this.ordinal
            else -> 1
        }
    }

val AlarmHostPermissionEnum.subUiRank: Int
    get() {
        // This when has no else, so it is exhaustive over the sealed interface; a new
        // implementation breaks compilation here, while uiRank would return 1 for it.
        return when (this) {
            is AX2PermissionEnum -> this.subUiRank
            is AxEcoPermissionEnum -> this.ordinal
        }
    }

package hik.pm.business.switches.view

import androidx.annotation.IntDef

/**
 * The page states that SwitchDetailActivity.initPageStatus tells apart. Written from its caller:
 * the constants' values are in no file, so each is its position in the caller's `when`.
 */
@IntDef(
    PageStatus.LOADING_DATA,
    PageStatus.LOADING_SUCCESS,
    PageStatus.LOADING_EMPTY,
    PageStatus.LOADING_FAILED,
    PageStatus.NONE_NETWORK
)
@Retention(AnnotationRetention.SOURCE)
annotation class PageStatus {
    companion object {
        const val LOADING_DATA = 0
        const val LOADING_SUCCESS = 1
        const val LOADING_EMPTY = 2
        const val LOADING_FAILED = 3
        const val NONE_NETWORK = 4
    }
}

package com.hikvision.hikconnect.axiom2.widget.tag

import android.view.View

/**
 * Supplies the tags of a [TagFlowLayout]: one view per item of [datas], in list order. The list is
 * read when the adapter is set on the layout.
 */
abstract class TagAdapter<T>(val datas: List<T>) {

    /**
     * Builds the tag view for [t]; [parent] is the layout that will hold it.
     */
    abstract fun getView(parent: TagFlowLayout, t: T): View
}

// A small replacement for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base), written
// for this project from its callers: an item that names its own view type (Java callers read it
// as getItemType(), Kotlin ones as itemType).
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}

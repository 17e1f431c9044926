/*
 * Saves a copy of the current output with the chosen output number: a title of "3" is stored as
 * modifiedOutputNo 2, and a null title keeps the copied value.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import ezpm.list.ListItem

internal class OutputModulePresenterHandleOptionPress1(
    private val receiver: OutputModulePresenter
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        receiver.currentOutputInfo?.let {
            it.copy()?.let {
                item.title?.let { title ->
                    it.modifiedOutputNo = title.toInt() - 1 //模块输出口号从1开始，服务器端配置从0开始
                }
                receiver.saveOutputInfo(it, item)
            }
        }
    }
}

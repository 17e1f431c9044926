package hik.business.os.convergence.feature.pridatia.ui.filter.model

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import ezpm.util.AppUtils
import hik.business.os.convergence.R

// Placeholder codes and texts: the server's event-result codes and the status texts and icons are in no file.
/**
 * 消息处理状态：事件的处理结果，也是消息列表的状态筛选条件。
 *
 * Order as pridatia.filter.MessageStatusTypeMapping shows it, ALL_STATUS (the filter's "all", never sent
 * to the server) after the four results. UNPROCESSED is 0, as MessageListHolder and ExceptionHandlePop
 * read an event result of 0; the other codes are the constants' positions.
 */
enum class MessageStatusType(val statusValue: Int, @StringRes private val textRes: Int) {
    UNPROCESSED(0, R.string.hpp_not_handled_name),
    FIXED(1, 0),
    TO_BE_CHECKED(2, 0),
    FALSE_ALARM(3, 0),
    ALL_STATUS(4, R.string.hpp_all_status_name);

    /** 状态名称（no file gives the texts of FIXED, TO_BE_CHECKED and FALSE_ALARM: empty） */
    val statusText: String
        get() = if (textRes == 0) "" else AppUtils.getString(textRes)

    /** 状态图标，显示在状态名称左侧（no file gives the icons: none） */
    val drawable: Drawable?
        get() = null
}

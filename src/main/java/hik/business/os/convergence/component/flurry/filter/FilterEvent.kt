package hik.business.os.convergence.component.flurry.filter

import androidx.annotation.Keep

/**
 * 筛选选择项 埋点
 *
 */
@Keep
class FilterEvent(var event_type: String?, var key_old: String, var key_new: String)

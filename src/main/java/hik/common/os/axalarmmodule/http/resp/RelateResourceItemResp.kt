package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

/**
 * 联动参数中的一条关联资源：资源类别 rc 与其序号 index
 */
@Keep
class RelateResourceItemResp {
    var rc: String? = null
    var index: Int? = null
}

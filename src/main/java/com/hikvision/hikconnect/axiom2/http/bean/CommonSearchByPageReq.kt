package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.SearchByPageReq

/** A paged search with no condition beyond the search id, position and page size. */
@Keep
class CommonSearchByPageReq : SearchByPageReq()

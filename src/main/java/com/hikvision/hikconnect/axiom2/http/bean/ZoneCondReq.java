package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * A paged search condition (zones; outputs use the same condition in OutputCondReq): the search
 * id, the position of the first result and the page size, and for outputs the module they belong
 * to. Unset fields are left out of the request. The field keeps the capitalised name because it
 * is also the JSON key.
 */
@Keep
public class ZoneCondReq {
    public ZoneCond ZoneCond;

    @Keep
    public static class ZoneCond {
        public String searchID;
        public Integer searchResultPosition;
        public Integer maxResults;
        public Integer outputModuleNo;
        public String moduleType;
    }
}

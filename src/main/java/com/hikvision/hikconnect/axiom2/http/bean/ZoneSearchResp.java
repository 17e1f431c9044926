package com.hikvision.hikconnect.axiom2.http.bean;

import java.util.List;

/**
 * One page of a zone search (JSON): the search it answers (searchID), how many zones this page
 * holds, and the zones, each wrapped under "Zone". The fields keep the JSON keys' names.
 */
public class ZoneSearchResp extends BaseResponseStatusResp {
    public ZoneSearch ZoneSearch;

    public static class ZoneSearch {
        public String searchID;
        public int numOfMatches;
        public List<ZoneItemResp> ZoneList;
    }
}

package com.hikvision.hikconnect.axiom2.http.bean;

import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus;

import java.util.List;

/**
 * One page of the output status search (JSON): each output's number and state, wrapped under
 * "Output". The fields keep the JSON keys' names.
 */
public class OutputSearchResp extends BaseResponseStatusResp {
    public OutputSearch OutputSearch;

    public static class OutputSearch {
        public List<OutputItem> OutputList;
    }

    public static class OutputItem {
        public OutputResp Output;
    }

    /** An output's number and state (on, off, offline, ...). */
    public static class OutputResp {
        public Integer id;
        public OutputStatus status;
    }
}

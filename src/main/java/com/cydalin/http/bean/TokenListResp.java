package com.cydalin.http.bean;

import java.util.List;

/**
 * The V2 reply to PlayerHttpApi.getTokenList: the stream tokens handed out for the session.
 * Written from its caller (RemoteParamInternalImpl.getTokenList).
 */
public class TokenListResp extends BaseResp {

    public List<String> tokenArray;
}

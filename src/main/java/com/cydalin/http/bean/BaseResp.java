package com.cydalin.http.bean;

/**
 * The envelope of a V2 server reply: resultCode 0 is success, anything else an error described
 * by resultDes.
 */
public class BaseResp {

    public int resultCode;

    public String resultDes;
}

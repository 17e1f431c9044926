package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

/**
 * The card capability of the panel; the field keeps the capitalised name because it is also the
 * JSON key.
 */
@Keep
public class CardCapResp extends BaseResponseStatusResp implements IsapiData {
    public CardCapInfo CardCap;
}

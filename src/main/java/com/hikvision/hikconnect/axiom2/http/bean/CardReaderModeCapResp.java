/*
 * Gson fills the private field from the "CardReaderMode" JSON key. The getter returns null when
 * the panel leaves that key out, so callers check before use.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The card reader register-mode capability (JSON), see AsyncAddModeCap.
 */
public class CardReaderModeCapResp implements IsapiData {

    @SerializedName("CardReaderMode")
    private AsyncAddModeCap cardReaderMode;

    public AsyncAddModeCap getCardReaderMode() {
        return cardReaderMode;
    }

    public void setCardReaderMode(AsyncAddModeCap cardReaderMode) {
        this.cardReaderMode = cardReaderMode;
    }
}

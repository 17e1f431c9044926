/*
 * Gson reads the "CardMode" JSON object into the annotated private field, and callers reach it
 * only through the getter and setter.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The card register-mode capability (JSON), see AsyncAddModeCap.
 */
public class CardModeCapResp implements IsapiData {

    @SerializedName("CardMode")
    private AsyncAddModeCap cardMode;

    public AsyncAddModeCap getCardMode() {
        return cardMode;
    }

    public void setCardMode(AsyncAddModeCap cardMode) {
        this.cardMode = cardMode;
    }
}

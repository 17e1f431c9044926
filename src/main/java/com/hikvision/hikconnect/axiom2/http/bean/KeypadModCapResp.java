/*
 * Gson maps the JSON key KeypadCap onto keypadCap; the class adds no fields of its own beyond that
 * and is kept as an IsapiData capability.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The keypad register-mode capability (JSON), see AsyncAddModeCap.
 */
public class KeypadModCapResp implements IsapiData {

    @SerializedName("KeypadCap")
    private AsyncAddModeCap keypadCap;

    public AsyncAddModeCap getKeypadCap() {
        return keypadCap;
    }

    public void setKeypadCap(AsyncAddModeCap keypadCap) {
        this.keypadCap = keypadCap;
    }
}

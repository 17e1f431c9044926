/*
 * Gson reads the capability into one AsyncAddModeCap field under its capitalised JSON key; the
 * field is null when that key is absent.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The output module register-mode capability (JSON), see AsyncAddModeCap.
 */
public class OutputModuleModCapResp implements IsapiData {

    /**
     * The key differs from the field name, so Gson needs this annotation to fill the field.
     */
    @SerializedName("OutputModulesModeCap")
    private AsyncAddModeCap outputModulesModeCap;

    public AsyncAddModeCap getOutputModulesModeCap() {
        return outputModulesModeCap;
    }

    public void setOutputModulesModeCap(AsyncAddModeCap outputModulesModeCap) {
        this.outputModulesModeCap = outputModulesModeCap;
    }
}

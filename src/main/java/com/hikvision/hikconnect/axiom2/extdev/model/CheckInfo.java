package com.hikvision.hikconnect.axiom2.extdev.model;

/** A row of a single-choice list: the text shown and whether it is the chosen one. */
public class CheckInfo {
    public String displayName;
    public boolean checked;

    public CheckInfo(String displayName, boolean checked) {
        this.displayName = displayName;
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

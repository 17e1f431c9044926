package com.hikvision.hikconnect.axiom2.http.bean;

/**
 * One fault kind on the arming options screen (a constant name of ArmFaultItemEnum), and whether
 * the user picked it.
 */
public class ArmFaultItem {
    public String name;
    public boolean selected;

    public ArmFaultItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}

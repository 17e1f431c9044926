/*
 * Wraps a single permission integer.
 */
package hik.business.os.convergence.bean;

import java.io.Serializable;

public class DeviceArcRelevanceResultBean implements Serializable {

    /**
     * Starts at -1, so an unset permission stays distinct from 0.
     */
    private int permission = -1;

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}

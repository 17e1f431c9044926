/*
 * An integer list that holds just the given point type after construction, and also keeps the
 * owning LoginServer and that type as fields.
 */
package hik.business.os.convergence.feature.account.login.server;

import java.util.ArrayList;

class PointTypeList extends ArrayList<Integer> {
    final LoginServer owner;
    final int   pointType;

    public PointTypeList(LoginServer ezpmLoginServer, int pointType) {
        owner = ezpmLoginServer;
        this.pointType = pointType;
        add(pointType);
    }
}

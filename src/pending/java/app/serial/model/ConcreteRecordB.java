/*
 * Final JsonConfig subclass that only forwards its configuration and module to the superclass.
 */
package app.serial.model;

import ezpm.serialmodule.ServiceRegistry;

public final class ConcreteRecordB extends JsonConfig {
    public ConcreteRecordB(JsonConfiguration configuration, ServiceRegistry module) {
        super(configuration, module);
    }
}

/*
 * Final JsonConfig subclass that only forwards its configuration and module to the superclass.
 */
package app.serial.model;

import ezpm.serialmodule.ServiceRegistry;

public final class ConcreteRecordA extends JsonConfig {
    public ConcreteRecordA(JsonConfiguration configuration, ServiceRegistry module) {
        super(configuration, module);
    }
}

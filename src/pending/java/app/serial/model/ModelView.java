/*
 * Encoder2 and CompositeEncoder that also exposes a JsonConfig result.
 */
package app.serial.model;

import ezpm.serial.CompositeEncoder;
import ezpm.serial.Encoder2;

public interface ModelView extends Encoder2, CompositeEncoder {
    JsonConfig getResult();
}

/*
 * Decoder and CompositeDecoder that also exposes a JsonConfig result and an AbstractModel error.
 */
package app.serial.model;

import ezpm.serial.CompositeDecoder;
import ezpm.serial.Decoder;

public interface ModelContract extends Decoder, CompositeDecoder {
    JsonConfig getResult();

    AbstractModel getError();
}

/*
 * Keeps a fixed table from device model names to code strings, built once when the class is first
 * loaded.
 */
package app.enums;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Maps device model names to their corresponding codes. */
public abstract class DeviceModelCodes {

    /**
     * Raw-typed map, so callers cast values to String; a model absent from the table gives null on
     * get.
     */
    public static final Map modelCodes = MapsKt.mapOf(
            TuplesKt.to("DS-PT1-WE", "LCTB-NEX-001A"),
            TuplesKt.to("DS-PS1-I-WE", "SINT-NEX-001A"),
            TuplesKt.to("DS-PKF1-WE", "T4BT-NEX-001A"),
            TuplesKt.to("DS-PDP15P-EG2-WE", "DMOV-NEX-001A"),
            TuplesKt.to("DS-PDMC-EG2-WE", "DOUV-NEX-001"),
            TuplesKt.to("DS-PDMCK-EG2-WE", "DCHC-NEX-001A"),
            TuplesKt.to("DS-PDPC12P-EG2-WE(B)", "DCAM-NEX-001A"),
            TuplesKt.to("DS-PDSMK-S-WE", "DFUM-NEX-001A"),
            TuplesKt.to("DS-PR1-WE", "PRTR-NEX-001A")
    );
}

package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

/**
 * Holder of the output entries that a transmitter's config lists (see TransmitterResp.outputList).
 */
public class OutputObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class Output implements Serializable {
        private static final long serialVersionUID = 1L;

        public Integer outputID;

        public Output copy() {
            Output copy = new Output();
            copy.outputID = outputID;
            return copy;
        }
    }
}

package ezpm.jsonbytes

// Built once when this file is first loaded
internal val jsonContentSetup = ezpm.pm.a.b(ezpm.t01.b.d) { }

/**
 * Passes this receiver with the same ezpm.mw0.c.a value the checker matches.
 */
internal fun ezpm.bw0.b.installJsonConverter(json: ezpm.t01.q) {
    ezpm.vl.e.H(this, ezpm.mw0.c.a, json)
}

/*
 * Holds only a two-level Priority enum with LOW and HIGH values.
 */
package com.zalnebex.c_os_isapiplugin

class OSICISAPIConcurrencyManager {

    enum class Priority {
        LOW,
        HIGH
    }
}

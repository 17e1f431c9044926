/*
 * Base for SADP tasks. It gives each instance a random suffix so that key differs between tasks,
 * even for the same type and serial.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback

import java.security.SecureRandom
import java.util.Random

abstract class SadpTaskBase(val type: String, val serial: String) {

    var cursor: String = ""

    init {
        // 16 random alphanumeric characters distinguish task instances
        val sb = StringBuilder()
        val random: Random = SecureRandom()
        val data = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        for (i in 0 until 16) {
            val idx = random.nextInt(data.length)
            sb.append(data[idx])
        }
        this.cursor = sb.toString()
    }

    /**
     * Joins type, serial and cursor with ">". For example, type T and serial S give a key of the
     * form T>S> followed by 16 characters.
     */
    val key: String
        get() = type + ">" + serial + ">" + cursor

    abstract fun fail()

    abstract fun start(callback: MultiCallback)
}

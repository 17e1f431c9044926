/*
 * Declares an empty singleton object that holds no state or members.
 */
package hik.common.os.skinmanagement

object ThemeColorManager

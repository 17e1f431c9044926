/*
 * Declares an empty singleton object with no members or behaviour.
 */
package hik.common.os.localserver.dir

object ModuleRootManager

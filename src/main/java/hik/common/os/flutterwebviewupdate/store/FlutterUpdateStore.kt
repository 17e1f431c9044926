/*
 * Process-wide mutable holder for two strings, both starting empty, readable and writable from
 * anywhere.
 */
package hik.common.os.flutterwebviewupdate.store

object FlutterUpdateStore {

    /** 框架版本更新参数 */
    var flutterUpdateParams = ""


    /**
     * 框架版本更新参数类型
     */
    var type = ""
}

/*
 * Mutable activation outcome whose defaults are not successful, with zero error and result codes.
 */
package hik.common.os.deviceaccess.base.activate

public class ActivateResult {
    /**
     * 是否成功
     */
    public var isSuccess: Boolean = false

    /**
     * 错误码
     */
    public var errorCode: Int = 0

    /**
     * 错误名称
     */
    public var errorName: String = ""

    /**
     * 结果码
     */
    public var resultCode: Int = 0
}

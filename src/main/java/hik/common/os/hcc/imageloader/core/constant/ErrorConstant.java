package hik.common.os.hcc.imageloader.core.constant;

/**
 * <功能描述> 错误常量
 *
 */

public class ErrorConstant {
}

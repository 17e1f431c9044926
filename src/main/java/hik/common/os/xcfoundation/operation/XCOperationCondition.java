/*
 * Abstract condition tied to one XCOperation: setOperation links it, and each subclass decides in
 * evaluate() whether the condition currently holds.
 */
package hik.common.os.xcfoundation.operation;

import hik.common.os.videoplayer.utils.XCOperation;

/**
 * 操作条件抽象类,是一个抽象类，它必须被子类继承且实现评估函数
 *
 */
public abstract class XCOperationCondition {
    protected XCOperation operation = null;

    /**
     * 设置条件相关联的操作
     *
     * @param o 操作对象
     */
    public void setOperation(XCOperation o) {
        operation = o;
    }

    /**
     * 评估条件是否满足
     *
     * @return 条件是否满足
     */
    public abstract boolean evaluate();
}

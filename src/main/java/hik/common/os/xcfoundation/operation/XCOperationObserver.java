/*
 * Abstract observer bound to one XCOperation through setOperation; subclasses implement start,
 * abort and finish callbacks and can read the linked operation from the protected field.
 */
package hik.common.os.xcfoundation.operation;

import hik.common.os.videoplayer.utils.XCOperation;

/*
 * 操作观察者抽象类
 * 观察者监测着操作的启动和停止
 */
public abstract class XCOperationObserver {

    protected XCOperation operation = null;

    /**
     * 设置操作对象
     *
     * @param o 操作对象
     */
    public void setOperation(XCOperation o) {
        operation = o;
    }

    /**
     * 操作开始调用
     */
    public abstract void operationDidStart();

    /**
     * 操作被废弃调用
     */
    public abstract void operationDidAbort();

    /**
     * 操作完成调用
     */
    public abstract void operationDidFinish();
}

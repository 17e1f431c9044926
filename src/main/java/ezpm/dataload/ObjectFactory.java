package ezpm.dataload;

import app.dispatch.CallbackDispatcher;

/**
 * 根据输入对象创建处理器的工厂接口。
 */
public interface ObjectFactory {
    /**
     * 用输入对象创建一个处理器。
     *
     * @param upstreamData 输入对象
     */
    CallbackDispatcher create(Object upstreamData);
}

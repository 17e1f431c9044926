package ezpm.serializer

import app.serial.b
import app.serialization.core.a1
import app.serialization.core.d
import app.serialization.core.g0
import app.serialization.core.m1
import app.serialization.core.t1

import kotlin.reflect.KClass

/**
 * 创建类序列化器
 *
 * @param kClass 目标类
 * @param elementSerializer 元素的序列化策略
 */
fun createClassSerializer(kClass: KClass<*>, elementSerializer: b<*>)
        = m1(kClass, elementSerializer)

/**
 * 创建列表序列化器
 *
 * @param elementSerializer 元素的序列化策略
 */
fun createListSerializer(elementSerializer: b<*>)
        = d(elementSerializer, 0)

/**
 * 创建 Map 序列化器
 *
 * @param keySerializer 键的序列化策略
 * @param valueSerializer 值的序列化策略
 */
fun createMapSerializer(keySerializer: b<*>,
                        valueSerializer: b<*>)
        = g0(keySerializer, valueSerializer, 1)

/**
 * 把接收者转为一个支持空值的序列化策略
 *
 * @return 支持空值的序列化策略， 也可能是原值
 */
fun b<*>.makeNullable(): b<*> =
    if (descriptor.b())
        /**
         * When `descriptor.b()` holds, the receiver itself is returned, so callers cannot rely on
         * getting a new instance.
         */
        this
    else
        a1(this)

/**
 * 只访问 [t1.a]，不返回任何值
 */
fun String.Companion.serializer() {
    t1.a
}

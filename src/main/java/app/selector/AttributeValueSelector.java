/*
 * Holds an attribute key, a value and a match kind, and renders them as a bracketed attribute
 * selector. The constructor unwraps one matching pair of quotes from the value and passes both
 * strings through MiscUtils.normalizeLowerTrim. toString then picks the operator from kind.
 */
package app.selector;

import app.format.CodeUtils;
import ezpm.devicedetail.MiscUtils;
import java.util.Objects;
import ezpm.text.format.ReflectionHelpers;

/**
 * 简单属性键值组合的选择器实现。
 * <p>
 * 根据给定的键值对及匹配模式构造具体属性语法：相等、包含、前缀、后缀与取反。
 * </p>
 */
public final class AttributeValueSelector extends Selector {
    /**
     * 0 gives =, 1 gives *=, 2 gives $=, 3 gives !=; any other value gives ^=.
     */
    public final int kind;
    public final String key;
    public final String value;

    /**
     * 创建属性键值选择器。
     *
     * @param key 属性名
     * @param value 属性值
     * @param kind 匹配类型常量
     */
    public AttributeValueSelector(String key, String value, int kind){
        this.kind=kind;
        // A null key or value throws NullPointerException here, before either string field is set.
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        this.key = MiscUtils.normalizeLowerTrim(key);
        // The value is unwrapped only when it starts and ends with the same quote type, so "'a\""
        // keeps its quotes. A lone quote character both starts and ends with itself, so it also
        // enters this branch.
        if ((value.startsWith("\"") && value.endsWith("\"")) || (value.startsWith("'") && value.endsWith("'"))) {
            value = CodeUtils.substringTrimmed(1, 1, value);
        }
        this.value = MiscUtils.normalizeLowerTrim(value);
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        switch (kind){
            case 0->{
                return ReflectionHelpers.concatFive("[", this.key, "=", this.value, "]");
            }
            case 1->{
                return ReflectionHelpers.concatFive("[", this.key, "*=", this.value, "]");
            }
            case 2->{
                return ReflectionHelpers.concatFive("[", this.key, "$=", this.value, "]");
            }

            case 3->{
                return ReflectionHelpers.concatFive("[", this.key, "!=", this.value, "]");
            }

            // Every kind outside 0 to 3 lands here, so kind 4 and kind -1 both render as, for
            // example, [lang^=en].
            default -> {
                return ReflectionHelpers.concatFive("[", this.key, "^=", this.value, "]");
            }
        }

    }
}

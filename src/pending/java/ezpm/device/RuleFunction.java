/*
 * Adapts a Kotlin one-argument function to a Java Function. Kind 0 passes the function and the
 * argument to DeviceRuleUtils' list helper, and any other kind passes them to its node helper.
 */
package ezpm.device;

import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class RuleFunction implements Function {
    public final int kind;
    public final Function1 function;

    public RuleFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                return DeviceRuleUtils.invokeListFunction(function, obj);
            default:
                return DeviceRuleUtils.invokeNodeFunction(function, obj);
        }
    }
}

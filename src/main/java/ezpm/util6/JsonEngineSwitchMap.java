/*
 * Maps each JsonEngineType ordinal to a switch case number: FAST_JSON gets 1 and every other slot
 * stays 0, as does FAST_JSON's if that constant is absent.
 */
package ezpm.util6;

import hik.business.os.convergence.component.utils.JsonUtils;

public abstract class JsonEngineSwitchMap {
    // Ordinal lookup table for switches over JsonEngineType.
    public static final int[] $SwitchMap$hik$business$os$convergence$component$utils$JsonUtils$JsonEngineType = new int[JsonUtils.JsonEngineType.values().length];

    static {
        try {
            $SwitchMap$hik$business$os$convergence$component$utils$JsonUtils$JsonEngineType[JsonUtils.JsonEngineType.FAST_JSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}

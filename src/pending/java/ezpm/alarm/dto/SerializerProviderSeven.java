/*
 * Returns the shared AiAlarmMessageItemDtoSerializer instance held in its static field.
 */
package ezpm.alarm.dto;

import org.jetbrains.annotations.NotNull;

public final class SerializerProviderSeven {
    @NotNull
    public final ezpm.o01.b serializer() {
        return AiAlarmMessageItemDtoSerializer.INSTANCE;
    }
}

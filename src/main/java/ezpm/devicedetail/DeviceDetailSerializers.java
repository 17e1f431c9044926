/*
 * Serializer accessor: serializer() returns the shared SearchSubSystemArmReqDtoSerializer instance
 * and never creates a new one.
 */
package ezpm.devicedetail;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class DeviceDetailSerializers {

      @NotNull
      public final KSerializer serializer() {
            return SearchSubSystemArmReqDtoSerializer.INSTANCE;
      }

}

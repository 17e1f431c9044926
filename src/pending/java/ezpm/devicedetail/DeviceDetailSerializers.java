package ezpm.devicedetail;

import org.jetbrains.annotations.NotNull;

import ezpm.serial.TypeSerializer;

public final class DeviceDetailSerializers {

      /**
       * Returns a shared instance; no new serializer is built per call.
       */
      @NotNull
      public final TypeSerializer serializer() {
            return SearchSubSystemArmReqDtoSerializer.INSTANCE;
      }

}

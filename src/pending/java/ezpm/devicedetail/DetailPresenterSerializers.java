package ezpm.devicedetail;

import org.jetbrains.annotations.NotNull;

import ezpm.serial.TypeSerializer;

import hik.business.os.convergence.feature.device.detail.presenter.PresenterDataSerializer;

public final class DetailPresenterSerializers {

      /**
       * Returns a shared instance; no new serializer is built per call.
       */
      @NotNull
      public final TypeSerializer serializer() {
            return PresenterDataSerializer.instance;
      }

}

/*
 * Serializer accessor: serializer() returns the PresenterDataSerializer object held in a static
 * field, so every call yields the same instance.
 */
package ezpm.devicedetail;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

import hik.business.os.convergence.feature.device.detail.presenter.PresenterDataSerializer;

public final class DetailPresenterSerializers {

      @NotNull
      public final KSerializer serializer() {
            return PresenterDataSerializer.instance;
      }

}

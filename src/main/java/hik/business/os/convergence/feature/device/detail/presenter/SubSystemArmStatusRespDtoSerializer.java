package hik.business.os.convergence.feature.device.detail.presenter;

import hik.common.os.alarm.usecase.dto.otap.ListBackedSerializer;
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto;

import kotlin.jvm.functions.Function1;

/**
 * Serializes the response as a list of SubSystemArmStatusItemDto. The two functions build the
 * response from that list and take the list back out.
 */
public final class SubSystemArmStatusRespDtoSerializer extends ListBackedSerializer {
  /**
   * One shared instance built from the item serializer and the two conversion functions.
   */
  public static final SubSystemArmStatusRespDtoSerializer instance =
      new SubSystemArmStatusRespDtoSerializer(
          SubSystemArmStatusItemDto.Companion.serializer(),
          SubSystemArmStatusRespDtoSerializerConstructor.INSTANCE,
          SubSystemArmStatusRespDtoSerializerItems.INSTANCE);

  public SubSystemArmStatusRespDtoSerializer(
      kotlinx.serialization.KSerializer itemSerializer,
      Function1 fromList,
      Function1 toList) {
    super(itemSerializer, fromList, toList);
  }
}

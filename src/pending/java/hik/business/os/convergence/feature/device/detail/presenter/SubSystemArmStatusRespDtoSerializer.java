package hik.business.os.convergence.feature.device.detail.presenter;

import hik.common.os.alarm.usecase.dto.otap.ListBackedSerializer;
import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto;

import kotlin.jvm.functions.Function1;

/**
 * Serializes the response as a list of SubSystemArmStatusItemDto. The two functions convert the
 * response to that list and back.
 */
public final class SubSystemArmStatusRespDtoSerializer extends ListBackedSerializer {
  /**
   * One shared instance built from the item serializer and the two conversion functions.
   */
  public static final SubSystemArmStatusRespDtoSerializer instance =
      new SubSystemArmStatusRespDtoSerializer(
          SubSystemArmStatusItemDto.Companion.serializer(),
          SubSystemArmStatusRespDto$Serializer$1.INSTANCE,
          SubSystemArmStatusRespDto$Serializer$2.INSTANCE);

  public SubSystemArmStatusRespDtoSerializer(
      ezpm.o01.b itemSerializer,
      Function1 convertToList,
      Function1 convertFromList) {
    super(itemSerializer, convertToList, convertFromList);
  }
}

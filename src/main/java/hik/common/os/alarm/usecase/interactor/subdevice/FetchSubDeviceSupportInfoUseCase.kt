package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * 查询主机设备支持的子设备型号信息。
 *
 * @see FetchSubDeviceSupportInfoResult
 */
interface FetchSubDeviceSupportInfoUseCase :
    Interactor<String, FetchSubDeviceSupportInfoResult>

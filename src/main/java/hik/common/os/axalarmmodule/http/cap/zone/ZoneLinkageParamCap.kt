package hik.common.os.axalarmmodule.http.cap.zone

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap

/**
 * 防区联动参数能力(只作能力是否存在的判断)
 */
class ZoneLinkageParamCap : BaseOTAPCap<Any>()

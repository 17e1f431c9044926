package hik.common.os.axalarmmodule.http.cap.detector

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap

/**
 * 门磁联动参数能力(只作能力是否存在的判断)
 */
class MCLinkageParamCap : BaseOTAPCap<Any>()

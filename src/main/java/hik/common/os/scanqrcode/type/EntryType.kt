/*
 * Lists the scan entry points. Each one can be tied to a string resource that serves as its
 * description.
 */
package hik.common.os.scanqrcode.type

import androidx.annotation.StringRes

import hik.common.os.scanqrcode.R

/**
 * 扫码入口类型。
 */
@Suppress("NewApi")
enum class EntryType(@StringRes val descResId: Int? = null) {
    // 添加设备
    ADD_DEVICE(R.string.kOSCVGAddDevice),

    // 获点码
    GET_POINT(descResId = R.string.hpp_scan_get_points_name),

    // 返修单
    RMA(R.string.ep_rma_home_rma),

    // 随单领取和核销
    GIT_COLLECTION_WRITE_OFF(R.string.kOSCVGGitCollectionAndWriteOff),

    // axpro扫码配网
    AXPRO_NET_CONFIG(R.string.kOSCVGNetConfig),

    // 营销活动入库
    MARKETING_ACTIVITIES(R.string.kOSCVGMarketingActivities),

    // 固件版本
    QUERY_FIRMWARE_VERSION(descResId = R.string.hpp_firmware_version_name),

    // 设备分仓批次码
    QUERY_DEVICE_BATCH(descResId = R.string.hpp_device_batch_name),

    // HC站点内搜索
    HC_SITE,

    // 扫码配网
    DPP_BIND,

    // 查询商品详情
    PRODUCT_DETAIL,

    // 优惠券扫码核销
    COUPON_VERIFY,

    // 查询优惠券详情
    VOUCHER_DETAILS,

    // 返修单扫二维码录入sncode
    MAINTENANCE,

    // 群组二维码
    GROUP,

    // 更多操作
    MORE(R.string.kOSCVGMoreOpration),

    // 扫码重置密码
    RESETPASSWORD,

    //优惠券扫描商品码
    COUPON_PRODUCT,

    // 案件，返回扫描 serialNO
    CASE_SERIALNO,

    // 案件，返回扫描本地IP
    CASE_SADP,

    /**
     * The semicolon ends the constant list. Constants declared without an argument keep descResId
     * as null, so any reader of it must handle a missing description.
     */
    ;
}

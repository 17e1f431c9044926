package hik.common.os.accountmodel

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 平台国家地区对象 对照表
 */
@Keep
class Country constructor(
    //id
    var areaId: Int,
    //area
    var area: String?,
    //中文名称
    var areaName: String?,
    //banner图片 网络链接
    var bannerUrl: String,
    //电话区号
    var areaPhoneCode: String,
    //smart home area id
    var hcAreaId: Int,
    //缩写
    var areaShorthand: String,
    //smart home国家地方文件名
    var areaImageName: String,
    //robot 上传地区域名
    val robotUrl: String
) : Serializable {
    companion object {
        /**
         * Empty until initAll is called.
         */
        private var countryList: ArrayList<Country> = arrayListOf<Country>()

        fun getAll(): ArrayList<Country> {
            return countryList
        }

        /**
         * Stores the given list itself, and getAll returns that same mutable list, so later
         * changes reach every caller.
         */
        fun initAll(list: ArrayList<Country>) {
            countryList = list
        }
    }


}

/*
 * Card list capability as an array schema: each card's limits sit under items.properties, read as
 * CardInfoObj with name and cardType entries.
 */
package hik.common.os.axalarmmodule.http.cap.card

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 卡片基本信息列表能力：卡名称长度、卡类型可选值
 */
class CardInfoCap : BaseOTAPArrayCap<CardInfoCap.CardInfoObj>() {

    class CardInfoObj {
        var name: PropertiesCommonCap? = null
        var cardType: PropertiesCommonCap? = null
    }
}

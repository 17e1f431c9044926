/*
 * Holds a fixed table of countries and regions. Each entry has an international dialing prefix, a
 * two-letter code, a server region tag, a string resource for its display name, and a numeric
 * index that identifies it apart from its declaration position. Every static lookup scans the
 * constants in declaration order and returns the first match, so where prefixes, codes or names
 * repeat, that order decides the result. Lookups by index accept either an int or its decimal
 * text. The two String-returning lookups give an empty string, and getIndexByCountryCode gives -1,
 * where the others give null. Display names are read from the application's resources on demand,
 * so anything built on getCountry follows the current locale.
 */
package hik.business.os.convergence.feature.site.create.constant;

import android.text.TextUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Constants are kept in a fixed order that getList and every lookup follow. Because each lookup
 * returns the first hit, moving a constant can change which one wins when prefixes, codes or names
 * repeat. The leading block, Austria through Canada, sits ahead of the rest, so getList output
 * does not start in plain alphabetical order.
 */
public enum PHONE_CODE_INDEX {
    /**
     * Arguments are, in order: dialing prefix, two-letter code, server region tag, name string
     * resource and fixed index. Here the index equals the ordinal, but entries further down break
     * that match.
     */
    PHONE_CODE_kAustria("+43", "AT", "EU", R.string.kOSCVGAustria, 0), // 奥地利
    PHONE_CODE_kBelgium("+32", "BE", "EU", R.string.kOSCVGBelgium, 1), // 比利时
    PHONE_CODE_kCroatia("+385", "HR", "EU", R.string.kOSCVGCroatia, 2), // 克罗地亚
    PHONE_CODE_kCzech("+420", "CZ", "EU", R.string.kOSCVGCzech, 3), // 捷克
    PHONE_CODE_kDenmark("+45", "DK", "EU", R.string.kOSCVGDenmark, 4), // 丹麦
    PHONE_CODE_kFinland("+358", "FI", "EU", R.string.kOSCVGFinland, 5), // 芬兰
    PHONE_CODE_kFrance("+33", "FR", "EU", R.string.kOSCVGFrance, 6), // 法国
    PHONE_CODE_kGermany("+49", "DE", "EU", R.string.kOSCVGGermany, 7), // 德国
    PHONE_CODE_kGreece("+30", "GR", "EU", R.string.kOSCVGGreece, 8), // 希腊
    PHONE_CODE_kHungary("+36", "HU", "EU", R.string.kOSCVGHungary, 9), // 匈牙利
    PHONE_CODE_kItaly("+39", "IT", "EU", R.string.kOSCVGItaly, 10), // 意大利
    PHONE_CODE_kNetherlands("+31", "NL", "EU", R.string.kOSCVGNetherlands, 11), // 荷兰
    PHONE_CODE_kNorway("+47", "NO", "EU", R.string.kOSCVGNorway, 12), // 挪威
    PHONE_CODE_kPoland("+48", "PL", "EU", R.string.kOSCVGPoland, 13), // 波兰
    PHONE_CODE_kPortugal("+351", "PT", "EU", R.string.kOSCVGPortugal, 14), // 葡萄牙
    PHONE_CODE_kRomania("+40", "RO", "EU", R.string.kOSCVGRomania, 15), // 罗马尼亚
    PHONE_CODE_kSerbia("+381","RS", "EU", R.string.kOSCVGSerbia, 16), // 塞尔维亚
    PHONE_CODE_kSlovak("+421", "SK", "EU", R.string.kOSCVGSlovak, 17), // 斯洛伐克
    PHONE_CODE_kSlovenia("+386", "SI", "EU", R.string.kOSCVGSlovenia, 18), // 斯洛文尼亚
    PHONE_CODE_kSpain("+34", "ES", "EU", R.string.kOSCVGSpain, 19), // 西班牙
    PHONE_CODE_kSweden("+46", "SE", "EU", R.string.kOSCVGSweden, 20), // 瑞典
    PHONE_CODE_kSwitzerland("+41", "CH", "EU", R.string.kOSCVGSwitzerland, 21), // 瑞士
    /**
     * Code GB also belongs to PHONE_CODE_kUnitedKingdomUK further down. Because this constant
     * comes first, getFromCode("GB") returns it and getIndexByCountryCode("GB") yields 22, never
     * 297.
     */
    PHONE_CODE_kUnitedKingdom("+44", "GB", "EU", R.string.kOSCVGUnitedKingdom, 22), // 英国（国家简称）
    /**
     * Prefix +1 is shared by several constants, including Canada, Dominica, Puerto Rico and Guam,
     * so a prefix alone cannot identify a country. No lookup here searches by prefix.
     */
    PHONE_CODE_kUnitedStates("+1", "US", "US", R.string.kOSCVGUnitedStates, 23), // 美国
    PHONE_CODE_kCanada("+1","CA", "US", R.string.kOSCVGCanada, 24), // 加拿大
    PHONE_CODE_kAfghanistan("+93", "AF", "SGP", R.string.kOSCVGAfghanistan, 25), // 阿富汗
    /**
     * An empty code with the +0 prefix marks a grouping entry rather than a dialable country; five
     * such entries exist. getList(true) and getFromIndex(..., true) skip them. getFromCode("")
     * returns this one because it is the first constant with an empty code.
     */
    PHONE_CODE_kAfricaOther("+0", "", "EU", R.string.kOSCVGAfricaOther, 26), // 非洲其它
    PHONE_CODE_kAlbania("+355", "AL", "EU", R.string.kOSCVGAlbania, 27), // 阿尔巴尼亚
    PHONE_CODE_kAlgeria("+213", "DZ", "EU", R.string.kOSCVGAlgeria, 28), // 阿尔及利亚
    PHONE_CODE_kAndorra("+376", "AD", "EU", R.string.kOSCVGAndorra, 29), // 安道尔共和国
    PHONE_CODE_kAngola("+244", "AO", "EU", R.string.kOSCVGAngola, 30), // 安哥拉
    PHONE_CODE_kAnguilla("+1264", "AI", "US", R.string.kOSCVGAnguilla, 31), // 安圭拉
    /**
     * Has the +0 prefix but a non-empty code, so the hide filters keep it, unlike the grouping
     * entries.
     */
    PHONE_CODE_kAntarctica("+0", "AQ", "US", R.string.kOSCVGAntarctica, 32), // 南极洲
    PHONE_CODE_kAntiguaAndBarbuda("+1268", "AG", "US", R.string.kOSCVGAntiguaAndBarbuda, 33), // 安提瓜岛和巴布达
    PHONE_CODE_kArgentina("+54", "AR", "SA", R.string.kOSCVGArgentina, 34), // 阿根廷
    PHONE_CODE_kArmenia("+374", "AM", "SGP", R.string.kOSCVGArmenia, 35), // 亚美尼亚
    PHONE_CODE_kAruba("+297", "AW", "US", R.string.kOSCVGAruba, 36), // 阿鲁巴（荷）
    /**
     * This entry and PHONE_CODE_kAsiaOther both carry an empty code, so both disappear together
     * whenever hiding is requested.
     */
    PHONE_CODE_kAsia("+0","", "SGP",  R.string.kOSCVGAsia, 37), // 亚洲
    PHONE_CODE_kAsiaOther("+0", "", "SGP", R.string.kOSCVGAsiaOther, 38), // 亚洲其它
    PHONE_CODE_kAustralia("+61", "AU", "US", R.string.kOSCVGAustralia, 39), // 澳大利亚
    PHONE_CODE_kAzerbaijan("+994", "AZ", "SGP", R.string.kOSCVGAzerbaijan, 40), // 阿塞拜疆
    PHONE_CODE_kBahamas("+1242", "BS", "US", R.string.kOSCVGBahamas, 41), // 巴哈马
    PHONE_CODE_kBahrain("+973", "BH", "SGP", R.string.kOSCVGBahrain, 42), // 巴林
    PHONE_CODE_kBangladesh("+880", "BD", "SGP",   R.string.kOSCVGBangladesh, 43), // 孟加拉国
    PHONE_CODE_kBarbados("+1246", "BB", "US", R.string.kOSCVGBarbados, 44), // 巴巴多斯
    PHONE_CODE_kBelarus("+375", "BY", "EU", R.string.kOSCVGBelarus, 45), // 白俄罗斯
    PHONE_CODE_kBelize("+501", "BZ", "US",  R.string.kOSCVGBelize, 46), // 伯利兹
    PHONE_CODE_kBenin("+229", "BJ", "EU", R.string.kOSCVGBenin, 47), // 贝宁
    PHONE_CODE_kBermuda("+1441", "BM", "US", R.string.kOSCVGBermuda, 48), // 百慕大
    PHONE_CODE_kBhutan("+975", "BT", "SGP", R.string.kOSCVGBhutan, 49), // 不丹
    PHONE_CODE_kBolivia("+591", "BO", "SA", R.string.kOSCVGBolivia, 50), // 玻利维亚
    PHONE_CODE_kBonaire("+5997", "BQ", "US", R.string.kOSCVGBonaire, 51), // 伯内尔、圣尤斯特歇斯和萨巴
    PHONE_CODE_kBosniaAndHerzegovina("+387", "BA", "EU", R.string.kOSCVGBosniaAndHerzegovina, 52), // 波斯尼亚和黑塞哥维那 ("波黑,波赫"两种翻译)
    PHONE_CODE_kBotswana("+267", "BW", "EU", R.string.kOSCVGBotswana, 53), // 博茨瓦纳
    PHONE_CODE_kBrazil("+55", "BR", "SA", R.string.kOSCVGBrazil, 54), // 巴西
    PHONE_CODE_kBrunei("+673", "BN", "SGP", R.string.kOSCVGBrunei, 55), // 文莱
    PHONE_CODE_kBulgaria("+359", "BG", "EU", R.string.kOSCVGBulgaria, 56), // 保加利亚
    PHONE_CODE_kBurkinaFaso("+226", "BF", "EU", R.string.kOSCVGBurkinaFaso, 57), // 布基纳法索
    PHONE_CODE_kBurma("+95", "MM", "SGP", R.string.kOSCVGBurma, 58), // 缅甸
    PHONE_CODE_kBurundi("+257", "BI", "EU", R.string.kOSCVGBurundi, 59), // 布隆迪
    PHONE_CODE_kCambodia("+855", "KH", "SGP", R.string.kOSCVGCambodia, 60), // 柬埔寨
    PHONE_CODE_kCameroon("+237", "CM", "EU", R.string.kOSCVGCameroon, 61), // 喀麦隆
    PHONE_CODE_kCapeVerde("+238", "CV", "EU", R.string.kOSCVGCapeVerde, 62), // 佛得角
    PHONE_CODE_kCaymanIslands("+1345", "KY", "US", R.string.kOSCVGCaymanIslands, 63), // 开曼群岛
    PHONE_CODE_kCentralAfricanRepublic("+236", "CF", "EU", R.string.kOSCVGCentralAfricanRepublic, 64), // 中非共和国
    PHONE_CODE_kChad("+235", "TD", "EU", R.string.kOSCVGChad, 65), // 乍得
    PHONE_CODE_kChile("+56", "CL", "SA", R.string.kOSCVGChile, 66), // 智利
    PHONE_CODE_kColombia("+57", "CO", "SA", R.string.kOSCVGColombia, 67), // 哥伦比亚共和国
    PHONE_CODE_kComoros("+269", "KM", "EU", R.string.kOSCVGComoros, 68), // 科摩罗
    PHONE_CODE_kCongo_Brazzaville("+242", "CG", "EU", R.string.kOSCVGCongo_Brazzaville, 69), // 刚果共和国
    PHONE_CODE_kCongo_Kinshasa("+243", "CD", "EU", R.string.kOSCVGCongo_Kinshasa, 70), // 刚果民主共和国
    PHONE_CODE_kCookIslands("+682", "CK", "US", R.string.kOSCVGCookIslands, 71), // 库克群岛
    PHONE_CODE_kCostaRica("+506", "CR", "US", R.string.kOSCVGCostaRica, 72), // 哥斯达黎加共和国
    PHONE_CODE_kCoteD_Ivoire("+225", "CI", "EU", R.string.kOSCVGCoteD_Ivoire, 73), // 科特迪瓦
    PHONE_CODE_kCuracao("+5999", "CW", "US", R.string.kOSCVGCuracao, 74), // 库拉索
    PHONE_CODE_kCyprus("+357", "CY", "EU", R.string.kOSCVGCyprus, 75), // 塞浦路斯共和国
    PHONE_CODE_kDjibouti("+253", "DJ", "EU", R.string.kOSCVGDjibouti, 76), // 吉布提
    PHONE_CODE_kDominica("+1", "DM", "US", R.string.kOSCVGDominica, 77), // 多米尼克联邦
    PHONE_CODE_kDominicanRepublic("+1809", "DO", "US", R.string.kOSCVGDominicanRepublic, 78), // 多米尼加共和国
    PHONE_CODE_kEcuador("+593", "EC", "SA", R.string.kOSCVGEcuador, 79), // 厄瓜多尔
    PHONE_CODE_kEgypt("+20", "EG", "EU", R.string.kOSCVGEgypt, 80), // 埃及阿拉伯共和国
    PHONE_CODE_kElSalvador("+503", "SV", "US", R.string.kOSCVGElSalvador, 81), // 萨尔瓦多共和国
    PHONE_CODE_kEquatorialGuinea("+240", "GQ", "EU", R.string.kOSCVGEquatorialGuinea, 82), // 赤道几内亚共和国
    PHONE_CODE_kEritrea("+291", "ER", "EU", R.string.kOSCVGEritrea, 83), // 厄立特里亚国
    PHONE_CODE_kEstonia("+372", "EE", "EU", R.string.kOSCVGEstonia, 84), // 爱沙尼亚
    PHONE_CODE_kEthiopia("+251", "ET", "EU", R.string.kOSCVGEthiopia, 85), // 埃塞俄比亚
    PHONE_CODE_kEuropeOther("+0", "", "EU", R.string.kOSCVGEuropeOther, 86), // 欧洲其它
    PHONE_CODE_kFalklandIslands_Malvinas("+500", "FK", "SA", R.string.kOSCVGFalklandIslands_Malvinas, 87), // 马尔维纳斯群岛（福克兰群岛）
    PHONE_CODE_kFiji("+679", "FJ", "US", R.string.kOSCVGFiji, 88), // 斐济
    PHONE_CODE_kFrenchGuiana("+594", "GF", "SA", R.string.kOSCVGFrenchGuiana, 89), // 法国圭亚那
    PHONE_CODE_kFrenchPolynesia("+689", "PF", "US", R.string.kOSCVGFrenchPolynesia, 90), // 法属波利尼西亚
    PHONE_CODE_kGabon("+241", "GA", "EU", R.string.kOSCVGGabon, 91), // 加蓬
    PHONE_CODE_kGambia("+220", "GM", "EU", R.string.kOSCVGGambia, 92), // 冈比亚共和国
    PHONE_CODE_kGeorgia("+995", "GE", "SGP", R.string.kOSCVGGeorgia, 93), // 格鲁吉亚
    PHONE_CODE_kGhana("+233", "GH", "EU", R.string.kOSCVGGhana, 94), // 加纳
    PHONE_CODE_kGreenland("+299", "GL", "US", R.string.kOSCVGGreenland, 95), // 格陵兰
    PHONE_CODE_kGrenada("+1473", "GD", "US", R.string.kOSCVGGrenada, 96), // 格林纳达
    PHONE_CODE_kGuadeloupe("+590", "GP", "US", R.string.kOSCVGGuadeloupe, 97), // 瓜德罗普
    PHONE_CODE_kGuatemala("+502", "GT", "US", R.string.kOSCVGGuatemala, 98), // 危地马拉共和国
    PHONE_CODE_kGuinea("+224", "GN", "EU", R.string.kOSCVGGuinea, 99), // 几内亚
    PHONE_CODE_kGuinea_Bissau("+245", "GW", "EU", R.string.kOSCVGGuinea_Bissau, 100), // 几内亚比绍共和国
    PHONE_CODE_kGuyana("+592", "GY", "SA", R.string.kOSCVGGuyana, 101), // 圭亚那
    PHONE_CODE_kHaiti("+509", "HT", "US", R.string.kOSCVGHaiti, 102), // 海地共和国
    PHONE_CODE_kHonduras("+504", "HN", "US", R.string.kOSCVGHonduras, 103), // 洪都拉斯共和国
    PHONE_CODE_kHongKong_China("+852", "HK", "SGP", R.string.kOSCVGHongKong_China, 104), // 中国香港
    PHONE_CODE_kIceland("+354", "IS", "EU", R.string.kOSCVGIceland, 105), // 冰岛
    /**
     * The only constant tagged INDIA. getBelongServer returns the tag verbatim, so any consumer of
     * the tag must accept this value as well as EU, US, SGP and SA.
     */
    PHONE_CODE_kIndia("+91", "IN", "INDIA", R.string.kOSCVGIndia, 106), // 印度
    PHONE_CODE_kIndonesia("+62", "ID", "SGP", R.string.kOSCVGIndonesia, 107), // 印度尼西亚
    PHONE_CODE_kIraq("+964", "IQ", "SGP", R.string.kOSCVGIraq, 108), // 伊拉克
    PHONE_CODE_kIreland("+353", "IE", "EU", R.string.kOSCVGIreland, 109), // 爱尔兰
    PHONE_CODE_kIsrael("+972", "IL", "SGP", R.string.kOSCVGIsrael, 110), // 以色列
    PHONE_CODE_kJamaica("+1876", "JM", "US", R.string.kOSCVGJamaica, 111), // 牙买加
    PHONE_CODE_kJapan("+81", "JP", "SGP", R.string.kOSCVGJapan, 112), // 日本
    PHONE_CODE_kJordan("+962", "JO", "SGP", R.string.kOSCVGJordan, 113), // 约旦哈希姆王国
    PHONE_CODE_kKazakstan("+7", "KZ", "SGP", R.string.kOSCVGKazakstan, 114), // 哈萨克斯坦共和国
    PHONE_CODE_kKenya("+254", "KE", "EU", R.string.kOSCVGKenya, 115), // 肯尼亚
    PHONE_CODE_kKiribati("+686", "KI", "US", R.string.kOSCVGKiribati, 116), // 基里巴斯
    PHONE_CODE_kKorea("+82", "KR", "SGP", R.string.kOSCVGKorea, 117), // 韩国
    PHONE_CODE_kKosovo("+383", "XK", "EU", R.string.kOSCVGKosovo, 118), // 科索沃
    PHONE_CODE_kKuwait("+965", "KW", "SGP", R.string.kOSCVGKuwait, 119), // 科威特
    PHONE_CODE_kKyrgyzstan("+996", "KG", "SGP", R.string.kOSCVGKyrgyzstan, 120), // 吉尔吉斯共和国
    PHONE_CODE_kLaos("+856", "LA", "SGP", R.string.kOSCVGLaos, 121), // 老挝
    PHONE_CODE_kLatvia("+371", "LV", "EU", R.string.kOSCVGLatvia, 122), // 拉脱维亚
    PHONE_CODE_kLebanon("+961", "LB", "SGP", R.string.kOSCVGLebanon, 123), // 黎巴嫩
    PHONE_CODE_kLesotho("+266", "LS", "EU", R.string.kOSCVGLesotho, 124), // 莱索托（王国）
    PHONE_CODE_kLiberia("+231", "LR", "EU", R.string.kOSCVGLiberia, 125), // 利比里亚共和国
    PHONE_CODE_kLibya("+218", "LY", "EU", R.string.kOSCVGLibya, 126), // 利比亚
    PHONE_CODE_kLiechtenstein("+423", "LI", "EU", R.string.kOSCVGLiechtenstein, 127), // 列支敦士登
    PHONE_CODE_kLithuania("+370", "LT", "EU", R.string.kOSCVGLithuania, 128), // 立陶宛
    PHONE_CODE_kLuxembourg("+352", "LU", "EU", R.string.kOSCVGLuxembourg, 129), // 卢森堡
    PHONE_CODE_kMacao_China("+853", "MO", "SGP", R.string.kOSCVGMacao_China, 130), // 中国澳门
    PHONE_CODE_kMacedonia("+389", "MK", "EU", R.string.kOSCVGMacedonia, 131), // 马其顿共和国
    PHONE_CODE_kMadagascar("+261", "MG", "EU", R.string.kOSCVGMadagascar, 132), // 马达加斯加
    PHONE_CODE_kMainlandChina("+86", "CN", "SGP", R.string.kOSCVGMainlandChina, 133), // 中国大陆
    PHONE_CODE_kMalaysia("+60", "MY", "SGP", R.string.kOSCVGMalaysia, 134), // 马来西亚
    PHONE_CODE_kMalawi("+265", "MW", "EU", R.string.kOSCVGMalawi, 135), // 马拉维
    PHONE_CODE_kMaldives("+960", "MV", "SGP", R.string.kOSCVGMaldives, 136), // 马尔代夫共和国
    PHONE_CODE_kMali("+223", "ML", "EU", R.string.kOSCVGMali, 137), // 马里
    PHONE_CODE_kMalta("+356", "MT", "EU", R.string.kOSCVGMalta, 138), // 马耳他
    PHONE_CODE_kMarshallIslands("+692", "MH", "US", R.string.kOSCVGMarshallIslands, 139), // 马歇尔群岛
    PHONE_CODE_kMartinique("+596", "MQ", "US", R.string.kOSCVGMartinique, 140), // 马提尼克
    PHONE_CODE_kMauritania("+222", "MR", "EU", R.string.kOSCVGMauritania, 141), // 毛里塔尼亚
    PHONE_CODE_kMauritius("+230", "MU", "EU", R.string.kOSCVGMauritius, 142), // 毛里求斯
    PHONE_CODE_kMexico("+52", "MX", "US", R.string.kOSCVGMexico, 143), // 墨西哥
    PHONE_CODE_kMicronesia("+691", "FM", "US", R.string.kOSCVGMicronesia, 144), // 密克罗尼西亚
    PHONE_CODE_kMoldova("+373", "MD", "EU", R.string.kOSCVGMoldova, 145), // 摩尔多瓦
    PHONE_CODE_kMonaco("+377", "MC", "EU", R.string.kOSCVGMonaco, 146), // 摩纳哥
    PHONE_CODE_kMongolia("+976", "MN", "SGP", R.string.kOSCVGMongolia, 147), // 蒙古
    PHONE_CODE_kMontenegro("+382", "ME", "EU", R.string.kOSCVGMontenegro, 148), // 黑山
    PHONE_CODE_kMontserrat("+1664", "MS", "US", R.string.kOSCVGMontserrat, 149), // 蒙特塞拉特
    PHONE_CODE_kMorocco("+212", "MA", "EU", R.string.kOSCVGMorocco, 150), // 摩洛哥
    PHONE_CODE_kMozambique("+258", "MZ", "EU", R.string.kOSCVGMozambique, 151), // 莫桑比克
    PHONE_CODE_kNamibia("+264", "NA", "EU", R.string.kOSCVGNamibia, 152), // 纳米比亚
    PHONE_CODE_kNauru("+674", "NR", "US", R.string.kOSCVGNauru, 153), // 瑙鲁
    PHONE_CODE_kNepal("+977", "NP", "SGP", R.string.kOSCVGNepal, 154), // 尼泊尔
    PHONE_CODE_kNewCaledonia("+687", "NC", "US", R.string.kOSCVGNewCaledonia, 155), // 新喀里多尼亚
    PHONE_CODE_kNewZealand("+64", "NZ", "US", R.string.kOSCVGNewZealand, 156), // 新西兰
    PHONE_CODE_kNicaragua("+505", "NI", "US", R.string.kOSCVGNicaragua, 157), // 尼加拉瓜
    PHONE_CODE_kNiger("+227", "NE", "EU", R.string.kOSCVGNiger, 158), // 尼日尔
    PHONE_CODE_kNigeria("+234", "NG", "EU", R.string.kOSCVGNigeria, 159), // 尼日利亚联邦共和国
    PHONE_CODE_kOceaniaOther("+0", "", "US", R.string.kOSCVGOceaniaOther, 160), // 大洋洲其它
    PHONE_CODE_kOman("+968", "OM", "SGP", R.string.kOSCVGOman, 161), // 阿曼
    PHONE_CODE_kPalau("+680", "PW", "US", R.string.kOSCVGPalau, 162), // 帕劳
    PHONE_CODE_kPakistan("+92", "PK", "SGP", R.string.kOSCVGPakistan, 163), // 巴基斯坦伊斯兰共和国
    PHONE_CODE_kPalestine("+970", "PS", "SGP", R.string.kOSCVGPalestine, 164), // 巴勒斯坦
    PHONE_CODE_kPanama("+507", "PA", "US", R.string.kOSCVGPanama, 165), // 巴拿马
    PHONE_CODE_kPapuaNewGuinea("+675", "PG", "US", R.string.kOSCVGPapuaNewGuinea, 166), // 巴布亚新几内亚
    PHONE_CODE_kParaguay("+595", "PY", "SA", R.string.kOSCVGParaguay, 167), // 巴拉圭
    PHONE_CODE_kPeru("+51", "PE", "SA", R.string.kOSCVGPeru, 168), // 秘鲁
    PHONE_CODE_kPhilippines("+63", "PH", "SGP", R.string.kOSCVGPhilippines, 169), // 菲律宾共和国
    PHONE_CODE_kPuertoRico("+1", "PR", "US", R.string.kOSCVGPuertoRico, 170), // 波多黎各
    PHONE_CODE_kQatar("+974", "QA", "SGP", R.string.kOSCVGQatar, 171), // 卡塔尔
    /**
     * Shares +7 with PHONE_CODE_kKazakstan, but it is the only constant tagged RU.
     */
    PHONE_CODE_kRussia("+7", "RU", "RU", R.string.kOSCVGRussia, 172), // 俄罗斯
    PHONE_CODE_kRwanda("+250", "RW", "EU", R.string.kOSCVGRwanda, 173), // 卢旺达
    PHONE_CODE_kSaintBarthelemy("+590", "BL", "US", R.string.kOSCVGSaintBarthelemy, 174), // 圣巴泰勒米
    PHONE_CODE_kSaintKittsAndNevis("+1869", "KN", "US", R.string.kOSCVGSaintKittsAndNevis, 175), // 圣基茨和尼维斯
    PHONE_CODE_kSaintLucia("+1758", "LC", "US", R.string.kOSCVGSaintLucia, 176), // 圣卢西亚
    PHONE_CODE_kSaintMartin_FrenchPart("+590", "MF", "US", R.string.kOSCVGSaintMartin_FrenchPart, 177), // 法属圣马丁
    PHONE_CODE_kSaintPierreAndMiquelon("+508", "PM", "US", R.string.kOSCVGSaintPierreAndMiquelon, 178), // 圣皮埃尔岛和密克隆岛
    PHONE_CODE_kSaintVincentAndTheGrenadines("+1784", "VC", "US", R.string.kOSCVGSaintVincentAndTheGrenadines, 179), // 圣文森特和格林纳丁斯
    PHONE_CODE_kSamoa("+685", "WS", "US", R.string.kOSCVGSamoa, 180), // 萨摩亚
    PHONE_CODE_kSanMarino("+378", "SM", "EU", R.string.kOSCVGSanMarino, 181), // 圣马力诺
    PHONE_CODE_kSaoTomeAndPrincipe("+239", "ST", "EU", R.string.kOSCVGSaoTomeAndPrincipe, 182), // 圣多美及普林西比
    PHONE_CODE_kSaudiArabia("+966", "SA", "SGP", R.string.kOSCVGSaudiArabia, 183), // 沙特阿拉伯王国
    PHONE_CODE_kSenegal("+221", "SN", "EU", R.string.kOSCVGSenegal, 184), // 塞内加尔共和国
    PHONE_CODE_kSeychelles("+248", "SC", "EU", R.string.kOSCVGSeychelles, 185), // 塞舌尔
    PHONE_CODE_kSierraLeone("+232", "SL", "EU", R.string.kOSCVGSierraLeone, 186), // 塞拉利昂共和国
    PHONE_CODE_kSingapore("+65", "SG", "SGP",  R.string.kOSCVGSingapore, 187), // 新加坡
    PHONE_CODE_kSintMaarten_DutchPart("+1721", "SX", "US", R.string.kOSCVGSintMaarten_DutchPart, 188), // 荷属圣马丁
    PHONE_CODE_kSomalia("+252", "SO", "EU", R.string.kOSCVGSomalia, 189), // 索马里
    PHONE_CODE_kSouthAfrica("+27", "ZA", "EU", R.string.kOSCVGSouthAfrica, 190), // 南非共和国
    PHONE_CODE_kSriLanka("+94", "LK", "SGP",  R.string.kOSCVGSriLanka, 191), // 斯里兰卡
    PHONE_CODE_kSuriname("+597", "SR", "SA",  R.string.kOSCVGSuriname, 192), // 苏里南
    PHONE_CODE_kSwaziland("+268", "SZ", "EU",  R.string.kOSCVGSwaziland, 193), // 斯威士兰王国
    PHONE_CODE_kTajikistan("+992", "TJ", "SGP", R.string.kOSCVGTajikistan, 194), // 塔吉克斯坦共和国
    PHONE_CODE_kTanzania("+255", "TZ", "EU", R.string.kOSCVGTanzania, 195), // 坦桑尼亚联合共和国
    PHONE_CODE_kTaiwan_China("+886", "TW", "SGP", R.string.kOSCVGTaiwan_China, 196), // 中国台湾
    PHONE_CODE_kThailand("+66", "TH", "SGP", R.string.kOSCVGThailand, 197), // 泰国
    PHONE_CODE_kTimor_Leste("+670", "TL", "SGP", R.string.kOSCVGTimor_Leste, 198), // 东帝汶共和国
    PHONE_CODE_kTogo("+228", "TG", "EU", R.string.kOSCVGTogo, 199), // 多哥共和国
    PHONE_CODE_kTonga("+676", "TO", "US", R.string.kOSCVGTonga, 200), // 汤加
    PHONE_CODE_kTrinidadAndTobago("+1868", "TT", "US", R.string.kOSCVGTrinidadAndTobago, 201), // 特立尼达和多巴哥
    PHONE_CODE_kTunisia("+216", "TN", "EU", R.string.kOSCVGTunisia, 202), // 突尼斯
    PHONE_CODE_kTurkey("+90", "TR", "SGP", R.string.kOSCVGTurkey, 203), // 土耳其
    PHONE_CODE_kTurkmenistan("+993", "TM", "SGP", R.string.kOSCVGTurkmenistan, 204), // 土库曼斯坦共和国
    PHONE_CODE_kTurksAndCaicosIslands("+1649", "TC", "US", R.string.kOSCVGTurksAndCaicosIslands, 205), // 特克斯和凯科斯群岛
    PHONE_CODE_kUganda("+256", "UG", "EU", R.string.kOSCVGUganda, 206), // 乌干达共和国
    PHONE_CODE_kUkraine("+380", "UA", "EU", R.string.kOSCVGUkraine, 207), // 乌克兰
    PHONE_CODE_kUnitedArabEmirates("+971", "AE", "SGP", R.string.kOSCVGUnitedArabEmirates, 208), // 阿拉伯联合酋长国
    /**
     * The index jumps from 208 to 210 here while the ordinal is 209, so from this constant on,
     * index and ordinal differ. Find constants through the index field rather than ordinal() or a
     * position in values().
     */
    PHONE_CODE_kUruguay("+598", "UY", "SA", R.string.kOSCVGUruguay, 210), // 乌拉圭东岸共和国
    PHONE_CODE_kUzbekistan("+998", "UZ", "SGP", R.string.kOSCVGUzbekistan, 211), // 乌兹别克斯坦共和国
    PHONE_CODE_kVanuatu("+678", "VU", "US", R.string.kOSCVGVanuatu, 212), // 瓦努阿图共和国
    /**
     * Same prefix as PHONE_CODE_kItaly; only the code and index tell the two apart.
     */
    PHONE_CODE_kVatican("+39", "VA", "EU", R.string.kOSCVGVatican, 213), // 梵蒂冈
    PHONE_CODE_kVenezuela("+58", "VE", "SA", R.string.kOSCVGVenezuela, 214), // 委内瑞拉
    PHONE_CODE_kVietnam("+84", "VN", "SGP", R.string.kOSCVGVietnam, 215), // 越南
    PHONE_CODE_kVirginIslands_British("+1284", "VG", "US", R.string.kOSCVGVirginIslands_British, 216), // 英属维京群岛
    PHONE_CODE_kVirginIslands_US("+1340", "VI", "US", R.string.kOSCVGVirginIslands_US, 217), // 美属维京群岛
    PHONE_CODE_kYemen("+967", "YE", "SGP", R.string.kOSCVGYemen, 218), // 也门
    PHONE_CODE_kZambia("+260", "ZM", "EU", R.string.kOSCVGZambia, 219), // 赞比亚共和国
    PHONE_CODE_kZimbabwe("+263", "ZW", "EU", R.string.kOSCVGZimbabwe, 220), // 津巴布韦
    PHONE_CODE_kNorthernMarianaIslands("+1", "MP", "US", R.string.kOSCVGNorthernMarianaIslands, 221), // 北马里亚纳群岛
    PHONE_CODE_kGuam("+1", "GU", "US", R.string.kOSCVGGuam, 222), // 关岛
    PHONE_CODE_kAmericanSamoa("+1", "AS", "US", R.string.kOSCVGAmericanSamoa, 223), // 美属萨摩亚
    PHONE_CODE_kBritishIndianOceanTerritory("+246", "IO", "EU", R.string.kOSCVGBritishIndianOceanTerritory, 224), // 英属印度洋领地
    PHONE_CODE_kSudan("+249", "SD", "EU", R.string.kOSCVGSudan, 225), // 苏丹
    /**
     * Shares +262 with PHONE_CODE_kReunion at the end of the table.
     */
    PHONE_CODE_kMayotte("+262", "YT", "EU", R.string.kOSCVGMayotte, 226), // 马约特
    PHONE_CODE_kSaintHelena("+290", "SH", "EU", R.string.kOSCVGSaintHelena, 227), // 圣赫勒拿
    PHONE_CODE_kFaroeIslands("+298", "FO", "EU", R.string.kOSCVGFaroeIslands, 228), // 法罗群岛
    /**
     * The index jumps from 228 to 289. The final block runs 289 to 297 and then 308 and 309, so
     * indexes are unique but not contiguous, and a range check cannot validate them.
     */
    PHONE_CODE_kGibraltar("+350", "GI", "EU", R.string.kOSCVGGibraltar, 289), // 直布罗陀
    PHONE_CODE_kNorfolkIsland("+672", "NF", "US", R.string.kOSCVGNorfolkIsland, 290), // 诺福克岛
    PHONE_CODE_kSolomonIslands("+677", "SB", "US", R.string.kOSCVGSolomonIslands, 291), // 所罗门群岛
    PHONE_CODE_kNiue("+683", "NU", "US", R.string.kOSCVGNiue, 292), // 纽埃
    PHONE_CODE_kWallisAndFutuna("+681", "WF", "US", R.string.kOSCVGWallisAndFutuna, 293), // 瓦利斯群岛和富图纳群岛
    PHONE_CODE_kTuvalu("+688", "TV", "US", R.string.kOSCVGTuvalu, 294), // 图瓦卢
    PHONE_CODE_kTokelau("+690", "TK", "US", R.string.kOSCVGTokelau, 295), // 托克劳群岛
    PHONE_CODE_kSyria("+963", "SY", "SGP", R.string.kOSCVGSyria, 296), // 叙利亚

    // 英国
    PHONE_CODE_kUnitedKingdomUK("+44", "GB", "EU", R.string.kOSCVGUnitedKingdomUK, 297), // 英国(UK)

    // 南苏丹
    PHONE_CODE_kSouthSudan("+211", "SS","EU", R.string.hpp_country_ssd_name, 308),

    // 留尼汪
    PHONE_CODE_kReunion("+262", "RE","EU", R.string.hpp_country_reunion_name, 309);

    /**
     * Dialing prefix including the leading plus sign, for example "+43". It is "+0" for entries
     * with no real prefix.
     */
    String value;
    /**
     * Two-letter code compared by getFromCode and getIndexByCountryCode. It is empty for the
     * grouping entries and repeated for the two United Kingdom constants.
     */
    String code;
    // 所属服务器区域，如 EU、US、SGP
    String belongServer;
    // 标签，用于国际化取值
    int mlabel;
    // 固定编号，用于按编号查找
    int index;

    // 构造函数，枚举类型只能为private
    PHONE_CODE_INDEX(String value, String code, String belongServer, int label, int index) {
        this.value = value;
        this.code = code;
        this.belongServer = belongServer;
        // Stores a resource id, not text; getCountry turns it into a string on every call.
        mlabel = label;
        this.index = index;
    }

    /**
     * Returns the stored prefix unchanged, e.g. "+49" for Germany or "+0" for a grouping entry.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns one of the tags used in the table: EU, US, SGP, SA, INDIA or RU. Grouping entries
     * carry a tag too; for example, PHONE_CODE_kAsia is SGP and PHONE_CODE_kOceaniaOther is US.
     */
    public String getBelongServer() {
        return belongServer;
    }

    /**
     * Every constant passes a string literal here, so the result is never null, though it is empty
     * for the grouping entries.
     */
    public String getCode(){
        return code;
    }

    /**
     * Reads the name through the application singleton's resources on each call, so the text
     * follows the current locale. App.sInstance must be non-null when this runs.
     */
    public String getCountry() {
        return App.sInstance.getResources().getString(mlabel);
    }

    /**
     * The fixed index, which is distinct from ordinal() from PHONE_CODE_kUruguay onward.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Builds a fresh ArrayList in declaration order, since EnumSet iterates by ordinal. With hide
     * true, the five constants whose code is empty are dropped; with hide false, every constant is
     * included. The caller can change the returned list without affecting the enum.
     */
    public static List<PHONE_CODE_INDEX> getList(boolean hide) {
        ArrayList<PHONE_CODE_INDEX> values = new ArrayList<>();
        for (PHONE_CODE_INDEX temp : EnumSet.allOf(PHONE_CODE_INDEX.class)) {
            // TextUtils.isEmpty treats null and "" alike, so the filter would also catch a null
            // code.
            if (TextUtils.isEmpty(temp.code) && hide) {
                continue;
            }
            values.add(temp);
        }
        return values;
    }

    /**
     * Matches against the localized display name, so a description captured under one language
     * finds nothing after the locale changes. It returns the first match or null. A null
     * description also yields null, because equals(null) is false for every name.
     */
    public static PHONE_CODE_INDEX getPhoneForDescription(String description){

        PHONE_CODE_INDEX value = null;
        for (PHONE_CODE_INDEX method : PHONE_CODE_INDEX.values()) {
            // Each comparison resolves a string resource, so this scan costs one lookup per
            // constant visited.
            if (method.getCountry().equals(description)) {
                value = method;
                break;
            }
        }
        return value;
    }

    /**
     * Despite its name, returns the constant whose index field equals the argument, including
     * grouping entries. For example, 23 gives PHONE_CODE_kUnitedStates, and 209 gives null because
     * no constant uses it.
     */
    public static PHONE_CODE_INDEX getDescription(int index) {
        for (PHONE_CODE_INDEX method : PHONE_CODE_INDEX.values()) {
            if (method.index == index) {
                return method;
            }
        }
        return null;
    }

    /**
     * Same search as getDescription, plus the hide flag. getFromIndex(26, true) returns null
     * because index 26 belongs to the empty-code PHONE_CODE_kAfricaOther, while getFromIndex(26,
     * false) returns that constant.
     */
    public static PHONE_CODE_INDEX getFromIndex(int index, boolean hide) {
        for (PHONE_CODE_INDEX method : PHONE_CODE_INDEX.values()) {
            // The placeholder check runs before the index comparison, so a hidden entry is skipped
            // even when its index is an exact match.
            if (TextUtils.isEmpty(method.code) && hide) {
                continue;
            }
            if (method.getIndex() == index) {
                return method;
            }
        }
        return null;
    }

    /**
     * Takes the index as decimal text and compares it with String.valueOf of each index, so the
     * match is purely textual. "7" finds PHONE_CODE_kGermany, but "07", " 7" or "+7" return null.
     */
    public static PHONE_CODE_INDEX getFromCountry(String countryIndex) {
        for (PHONE_CODE_INDEX method : PHONE_CODE_INDEX.values()) {
            if (String.valueOf(method.getIndex()).equals(countryIndex)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the code, returning the first constant in declaration order.
     * "gb" misses, and "GB" gives PHONE_CODE_kUnitedKingdom. Null input returns null, because each
     * constant's code is the receiver of equals.
     */
    public static PHONE_CODE_INDEX getFromCode(String code) {
        for (PHONE_CODE_INDEX method : PHONE_CODE_INDEX.values()) {
            if (method.getCode().equals(code)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Returns the index rather than the constant, with -1 meaning not found. Null or empty input
     * returns -1 at once, so unlike getFromCode it never lands on a grouping entry. Example: "CN"
     * gives 133.
     */
    public static int getIndexByCountryCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            // Walks the same declaration order as values(), so the first constant carrying the
            // code wins.
            for (PHONE_CODE_INDEX temp : EnumSet.allOf(PHONE_CODE_INDEX.class)) {
                if (TextUtils.equals(temp.code, code)) {
                    return temp.getIndex();
                }
            }
        }
        return -1;
    }

    /**
     * Combines the textual index match of getFromCountry with getValue. For example, "23" gives
     * "+1" and "106" gives "+91". Null, empty or unknown input gives the empty string instead of
     * null.
     */
    public static String getPhoneCodeByIndex(String indexStr) {
        if (!TextUtils.isEmpty(indexStr)) {
            for (PHONE_CODE_INDEX temp : EnumSet.allOf(PHONE_CODE_INDEX.class)) {
                if (TextUtils.equals(String.valueOf(temp.index), indexStr)) {
                    return temp.getValue();
                }
            }
        }
        return "";
    }
    /**
     * Same textual index match, but returns the localized name from getCountry. "133" yields the
     * current locale's text for kOSCVGMainlandChina, and unmatched or empty input yields "" rather
     * than null.
     */
    public static String getCountryDesByIndex(String indexStr) {
        if (!TextUtils.isEmpty(indexStr)) {
            for (PHONE_CODE_INDEX temp : EnumSet.allOf(PHONE_CODE_INDEX.class)) {
                if (TextUtils.equals(String.valueOf(temp.index), indexStr)) {
                    return temp.getCountry();
                }
            }
        }
        return "";
    }
}

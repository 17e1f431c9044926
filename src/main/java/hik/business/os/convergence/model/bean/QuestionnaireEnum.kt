/*
 * Maps numeric questionnaire type codes to named kinds with Chinese descriptions, and getType
 * scans every constant for a matching code.
 */
package hik.business.os.convergence.model.bean

enum class QuestionnaireEnum constructor(type: Int, des: String) {
    UNKONW(-1, "未知"),
    NORMAL(0, "通用问卷"),
    REMOTE_RESET_DEVICE_PWD(1, "远程设备密码重置"),
    LAN_BATCH_ADD_DEVICE(2, "局域网设备批量配置"),
    TUTORIAL_CENTER(3, "教学中心");

    val type: Int = type
    val des: String = des
    companion object {
        /**
         * Linear search over values(): 3 returns TUTORIAL_CENTER, while 7 or null returns null,
         * not UNKONW.
         */
        fun getType(type: Int?): QuestionnaireEnum? {
            for (questionnaireType in values()) {
                val type1 = questionnaireType.type
                if (type != null && type1 == type) {
                    return questionnaireType
                }
            }
            return null
        }
    }
}

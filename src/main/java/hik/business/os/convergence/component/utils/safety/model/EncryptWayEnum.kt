package hik.business.os.convergence.component.utils.safety.model

/** 加密、解密 */
enum class EncryptWayEnum(val way: Int) {
    /** 加密[way] = 0 */
    ENCRYPT(0),

    /** 解密[way] = 1 */
    DECRYPT(1)
}

/*
 * Maps encryption algorithms to integer codes: RSA 0, AES 1.
 */
package hik.business.os.convergence.component.utils.safety.model

/**
 * 加密类型
 */
enum class EncryptMehodEnum(val int: Int) {
    RSA(0),
    AES(1)
}

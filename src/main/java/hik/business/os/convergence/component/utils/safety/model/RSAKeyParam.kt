package hik.business.os.convergence.component.utils.safety.model

/**
 * 获取RSA公钥的参数
 * @param [productId] :产品编号
 */
data class RSAKeyParam(
    val productId: Int
)

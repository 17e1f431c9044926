package hik.business.os.convergence.component.utils.safety.model

/**
 * RSA的公钥
 * @param [productId] :产品编号
 * @param [publicKey] :公钥
 */
data class RSAKeyModel(
    val productId: Int,
    val publicKey: String
)

package hik.business.os.convergence.feature.account.biometric;

/**
 * 生物识别辅助类
 */
public final class BiometricHelper {
}

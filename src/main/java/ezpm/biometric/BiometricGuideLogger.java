/*
 * Logs one line under the BiometricBindLogin tag that describes a guide-display decision: its
 * reason, result, auth level and enable source.
 */
package ezpm.biometric;

import app.log.Logger2;

import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel;

public final class BiometricGuideLogger {
    public static void logShouldShowGuide(String reason, int enableSource, BiometricAuthLevel authLevel, Boolean shouldShow) {
        StringBuilder sb = new StringBuilder();
        sb.append("shouldShowGuide reason=");
        sb.append(reason);
        sb.append(" result=");
        sb.append(shouldShow);
        sb.append(" authLevel=");
        sb.append(authLevel);
        sb.append(" strong=");
        // enableSource is printed under the label strong=.
        sb.append(enableSource);
        Logger2.i("BiometricBindLogin", sb.toString());
    }
}

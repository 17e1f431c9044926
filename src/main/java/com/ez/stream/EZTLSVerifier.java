/*
 * Checks a server certificate chain, passed in as one byte buffer with boundary offsets, against
 * the platform's default trusted certificates. onCertificateCheck cuts the buffer into DER-encoded
 * certificates and hands the list to verifyCertificateChain on the lazily created shared instance.
 * It turns the boolean result into 0 for success or -1 for any failure. verifyCertificateChain
 * parses each entry as X.509 and checks the chain with a default-initialized TrustManagerFactory.
 */
package com.ez.stream;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EZTLSVerifier {
    private static final String TAG = "EZTLSVerifier";
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile EZTLSVerifier sInstance = null;

    private EZTLSVerifier() {
    }

    public static EZTLSVerifier getInstance() {
        if (sInstance == null) {
            synchronized (EZTLSVerifier.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (sInstance == null) {
                    sInstance = new EZTLSVerifier();
                }
            }
        }
        return sInstance;
    }

    public static int onCertificateCheck(byte[] certData, int[] certOffsets, int certCount) {
        LogUtil.i(TAG, "onCertificateCheck certCount=" + certCount + ", certDataLen=" + (certData != null ? certData.length : 0) + ", certOffsetsLen=" + (certOffsets != null ? certOffsets.length : 0));
        if (certData == null || certOffsets == null || certCount <= 0) {
            LogUtil.e(TAG, "onCertificateCheck invalid params");
            return -1;
        }
        // Offsets are boundaries: certificate i spans certOffsets[i] up to but not including
        // certOffsets[i + 1], so certCount certificates need certCount + 1 entries. For example,
        // certCount 2 with offsets {0, 800, 1500} and a 1500-byte buffer gives slices of 800 and
        // 700 bytes.
        if (certOffsets.length < certCount + 1) {
            LogUtil.e(TAG, "onCertificateCheck certOffsets length mismatch, expected=" + (certCount + 1) + ", actual=" + certOffsets.length);
            return -1;
        }
        try {
            ArrayList<byte[]> certDerList = new ArrayList<>(certCount);
            for (int i = 0; i < certCount; i++) {
                int start = certOffsets[i];
                int end = certOffsets[i + 1];
                // Rejects a negative start, an end past the buffer, or an empty or reversed range;
                // one bad slice fails the whole check.
                if (start >= 0 && end <= certData.length && start < end) {
                    byte[] cert = Arrays.copyOfRange(certData, start, end);
                    certDerList.add(cert);
                    LogUtil.i(TAG, "onCertificateCheck cert[" + i + "] size=" + cert.length);
                } else {
                    LogUtil.e(TAG, "onCertificateCheck invalid offset range, index=" + i + ", start=" + start + ", end=" + end);
                    return -1;
                }
            }
            boolean result = getInstance().verifyCertificateChain(certDerList);
            LogUtil.d(TAG, "onCertificateCheck verify result=" + result);
            return result ? 0 : -1;
        } catch (Exception e) {
            LogUtil.e(TAG, "onCertificateCheck exception: " + e.getMessage());
            return -1;
        }
    }

    public boolean verifyCertificateChain(ArrayList<byte[]> certDerList) {
        LogUtil.d(TAG, "verifyCertificateChain certCount=" + certDerList.size());
        if (certDerList.isEmpty()) {
            LogUtil.e(TAG, "verifyCertificateChain certDerList is empty");
            return false;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate[] certChain = new X509Certificate[certDerList.size()];
            for (int i = 0; i < certDerList.size(); i++) {
                certChain[i] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certDerList.get(i)));
                LogUtil.d(TAG, "verifyCertificateChain cert[" + i + "] subject=" + certChain[i].getSubjectDN().getName());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            TrustManager[] tms = tmf.getTrustManagers();
            // Only the first X509TrustManager is consulted; checkServerTrusted throws when the
            // chain is not trusted, which lands in the catch and yields false.
            for (TrustManager tm : tms) {
                if (tm instanceof X509TrustManager) {
                    ((X509TrustManager) tm).checkServerTrusted(certChain, "RSA");
                    LogUtil.d(TAG, "verifyCertificateChain passed");
                    return true;
                }
            }
            LogUtil.e(TAG, "verifyCertificateChain no X509TrustManager found");
        } catch (Exception e) {
            LogUtil.e(TAG, "verifyCertificateChain failed: " + e.getMessage());
        }
        return false;
    }
}

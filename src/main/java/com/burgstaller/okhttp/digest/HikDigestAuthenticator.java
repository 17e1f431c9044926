package com.burgstaller.okhttp.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The digest authenticator of the device ISAPI clients. As an okhttp authenticator it answers a
 * device's digest challenge like the library's {@link DigestAuthenticator}; the relayed clients,
 * which send the request line and the Authorization header inside a body, use
 * {@link #getDigestParameters(String)} to read the challenge and {@link #getDigest} for the
 * response value of their own header (username, realm, nonce, uri and response, without qop).
 */
public class HikDigestAuthenticator extends DigestAuthenticator {

    private final Credentials credentials;

    public HikDigestAuthenticator(Credentials credentials) {
        super(credentials);
        this.credentials = credentials;
    }

    /**
     * Changes the user name and password used from the next digest on.
     */
    public void updateCredential(String userName, String password) {
        credentials.setUserName(userName);
        credentials.setPassword(password);
    }

    /**
     * The response value of a digest header without qop:
     * MD5(MD5(user:realm:password):nonce:MD5(method:uri)), in lower-case hex. realm and nonce are
     * read from the challenge parameters.
     */
    public String getDigest(String method, String uri, Map<String, String> parameters) {
        String realm = parameters == null ? null : parameters.get("realm");
        String nonce = parameters == null ? null : parameters.get("nonce");
        String ha1 = md5Hex(credentials.getUserName() + ":" + realm + ":" + credentials.getPassword());
        String ha2 = md5Hex(method + ":" + uri);
        return md5Hex(ha1 + ":" + nonce + ":" + ha2);
    }

    /**
     * The parameters of a WWW-Authenticate digest challenge, e.g.
     * {@code Digest realm="x", nonce="y", qop="auth"} gives realm=x, nonce=y, qop=auth. Names are
     * kept as sent; a null or blank header gives an empty map.
     */
    public static Map<String, String> getDigestParameters(String header) {
        Map<String, String> parameters = new HashMap<>();
        if (header == null) {
            return parameters;
        }
        String text = header.trim();
        if (text.regionMatches(true, 0, "Digest", 0, 6)) {
            text = text.substring(6);
        }
        int i = 0;
        int length = text.length();
        while (i < length) {
            // Skips separators before the name.
            while (i < length && (text.charAt(i) == ',' || Character.isWhitespace(text.charAt(i)))) {
                i++;
            }
            int nameStart = i;
            while (i < length && text.charAt(i) != '=' && text.charAt(i) != ',') {
                i++;
            }
            String name = text.substring(nameStart, i).trim();
            String value = "";
            if (i < length && text.charAt(i) == '=') {
                i++;
                while (i < length && Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
                if (i < length && text.charAt(i) == '"') {
                    // A quoted value runs to the next unescaped quote.
                    i++;
                    StringBuilder quoted = new StringBuilder();
                    while (i < length && text.charAt(i) != '"') {
                        if (text.charAt(i) == '\\' && i + 1 < length) {
                            i++;
                        }
                        quoted.append(text.charAt(i));
                        i++;
                    }
                    i++;
                    value = quoted.toString();
                } else {
                    int valueStart = i;
                    while (i < length && text.charAt(i) != ',') {
                        i++;
                    }
                    value = text.substring(valueStart, i).trim();
                }
            }
            if (!name.isEmpty()) {
                parameters.put(name, value);
            }
        }
        return parameters;
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

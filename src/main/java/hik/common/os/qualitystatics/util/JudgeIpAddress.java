package hik.common.os.qualitystatics.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds IPv4 addresses in a URL, so that events do not carry a device's or a user's address.
 */
public class JudgeIpAddress {

    private static final Pattern IPV4 = Pattern.compile(
            "(?<![\\d.])(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\."
                    + "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(?![\\d.])");

    private JudgeIpAddress() {
    }

    /**
     * Masks the two middle parts of every IPv4 address in [url] ("10.1.2.3" -> "10.*.*.3"); the
     * rest of the URL, host names included, stays as it is. A null url gives "".
     */
    public static String IPDesensitization(String url) {
        if (url == null) {
            return "";
        }
        Matcher matcher = IPV4.matcher(url);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, matcher.group(1) + ".*.*." + matcher.group(4));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}

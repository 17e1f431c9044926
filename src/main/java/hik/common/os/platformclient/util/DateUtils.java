/*
 * Parses RFC 1123-style date strings into Date values through one shared English-locale formatter
 * whose default zone is GMT.
 */
package hik.common.os.platformclient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final String SAAS_DATE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /**
     * The English locale keeps day and month names parseable on devices set to other languages.
     */
    public static final SimpleDateFormat SAAS_SDF = new SimpleDateFormat(SAAS_DATE_FORMAT, Locale.ENGLISH);

    static {
        SAAS_SDF.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    //把SaaS返回参数String时间  转成Date
    public static Date formatSaasStringToDate(String time) throws ParseException {
        try {
            // SimpleDateFormat is not thread-safe, so each parse holds the shared instance's lock.
            synchronized (SAAS_SDF) {
                return SAAS_SDF.parse(time);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            throw e;
        }
    }
}

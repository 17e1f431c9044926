/*
 * Converts between objects and XML with one Simple XML Persister that is shared and created
 * lazily, and pulls single values out of an XML string with a pull parser. Serializing and
 * deserializing go through getSerializer and pass failures to the caller. The two lookup helpers
 * instead scan the document from the start and return null when nothing matches or parsing fails.
 */
package hik.common.os.deviceaccess.base.union;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {

    /**
     * Created on first use by getSerializer and shared by every later toXml and formXml call.
     */
    private static Serializer serializer = null;

    public static String toXml(Object o) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        getSerializer().write(o, out);
        // The buffered bytes are decoded with the platform default charset.
        return out.toString();
    }

    /**
     * Deserializes the whole string into a new instance of c; parse or mapping errors are thrown
     * to the caller.
     */
    public static <T> T formXml(String xml, Class<T> c) throws Exception {
        return getSerializer().read(c, xml);
    }

    /**
     * 根据xml协议标签名和属性名获取属性值（属性必须有值）
     *
     * @param xml       xml协议字符串
     * @param tagName   xml协议标签名
     * @param attrbName 属性名
     * @return 属性值
     */
    public static String getAttrValue(String xml, String tagName, String attrbName) {
        // Matching tags whose attribute is absent or empty are skipped and the scan goes on, so
        // for <a x=""/><a x="1"/> the result is "1".
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(xml));
            // 获取当前解析事件
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (tagName.equals(xmlPullParser.getName())) {
                        String value = xmlPullParser.getAttributeValue(null, attrbName);
                        if (!TextUtils.isEmpty(value)) {
                            return xmlPullParser.getAttributeValue(null, attrbName);
                        }
                    }
                }
                // 获取下一个解析事件
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any failure, including a null xml or tagName, gives null, the same result as finding
            // no match.
            return null;
        }
        return null;
    }

    /**
     * 获取第一个无属性的指定标签的文本内容
     */
    public static String getStringValue(String xml, String tagName) {
        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(xml));
            // 获取当前解析事件
            int eventType = xmlPullParser.getEventType();
            // 循环解析事件时候结束
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Matching tags that carry any attribute are skipped; for <b id="2">x</b><b>y</b>
                // the result is "y".
                if (eventType == XmlPullParser.START_TAG && tagName.equals(xmlPullParser.getName())
                        && xmlPullParser.getAttributeCount() == 0) {
                    // Returns the element's text, or "" for an empty element; if the element has a
                    // child element, nextText throws and the method returns null.
                    return xmlPullParser.nextText();
                }
                // 获取下一个解析事件
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static Serializer getSerializer() {
        // The lock covers both the null check and the creation, so concurrent first calls build
        // only one Persister.
        synchronized (XmlUtils.class) {
            if (serializer == null) {
                serializer = new Persister(new AnnotationStrategy());
            }
        }
        return serializer;
    }
}

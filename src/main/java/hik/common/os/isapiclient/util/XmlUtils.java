/*
 * Wraps a shared Simple XML Persister for turning annotated beans into XML and back, including XML
 * OkHttp request bodies. The Persister is built once under the class lock and reused by formXml,
 * getXmlBody and toXml. Two pull-parser lookups scan a document for the first matching element.
 * Both lookups swallow every parse error and return null when nothing usable is found.
 */
package hik.common.os.isapiclient.util;

import android.text.TextUtils;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.xmlpull.v1.XmlPullParser;

/**
 * Description:HTTP客户端发送Xml响应Body，服务端返回Xml解析工具
 */
public class XmlUtils {

    private static final MediaType XML_MEDIA_TYPE = MediaType.get("application/xml; charset=utf-8");
    private static final String  CHARSET = "UTF-8";

    private static Serializer serializer = null;

    private static Serializer getSerializer() {
        synchronized (XmlUtils.class){
            if (null == serializer) {
                // AnnotationStrategy makes the Persister honour converter annotations declared on
                // the bean classes.
                serializer = new Persister(new AnnotationStrategy());
            }
            return serializer;
        }
    }

    public static <T> T formXml(String xml, Class<T> clazz) throws Exception{
        // Serializer errors propagate to the caller as Exception.
        return getSerializer().read(clazz, xml);
    }

    public static <T> RequestBody getXmlBody(T t) throws IOException {
        Buffer contentBuffer = new Buffer();
        try {
            OutputStreamWriter outputStream = new OutputStreamWriter(contentBuffer.outputStream(), CHARSET);
            getSerializer().write(t, outputStream);//将JavaBean写入OutputStream
            // The flush pushes the writer's buffered characters into contentBuffer before its
            // bytes are read into the body.
            outputStream.flush();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (IOException ex1) {
            throw ex1;
        } catch (Exception ex2) {
            throw new RuntimeException(ex2);
        }
        return RequestBody.create(XML_MEDIA_TYPE, contentBuffer.readByteString());
    }

    public static String toXml(Object object) throws Exception{
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        getSerializer().write(object, outputStream);
        // The collected bytes are decoded with the platform default charset.
        return outputStream.toString();
    }

    /**
     * 获取指定节点下第一个非空的属性值
     *
     * @param value    xml内容
     * @param nodeName 节点名称
     * @param attrKey  属性名称
     * @return 属性值，未找到时返回null
     */
    public static String getAttrValue(String value, String nodeName, String attrKey) {
        String result = null;

        try {
            // Attributes are looked up with a null namespace. Any exception, including one from
            // null input or a null nodeName, ends the scan with null.
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(new StringReader(value));
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();// 获得当前标签的名称
                        if (nodeName.equals(name)) {
                            // A matching element whose attribute is absent or empty does not stop
                            // the scan. So for <a/><a k="x"/> with attrKey "k", the result is "x".
                            if (TextUtils.isEmpty(xmlPullParser.getAttributeValue(null, attrKey))) {
                                break;
                            }
                            result = xmlPullParser.getAttributeValue(null, attrKey);// 略过属性的命名空间，获得指定属性名的属性值
                            return result;
                        }
                        break;
                }
                eventType = xmlPullParser.next();// 获取下一个标签事件
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * 获取指定的无属性节点的文本内容
     *
     * @param value    xml内容
     * @param nodeName 节点名称
     * @return 文本内容，未找到时返回null
     */
    public static String getStringValue(String value, String nodeName) {
        String result = null;

        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            parser.setInput(new StringReader(value)); //设置输入流
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Elements carrying any attribute are skipped, so for <n
                        // id="1">a</n><n>b</n> the result is "b".
                        if (nodeName.equals(parser.getName()) && parser.getAttributeCount() == 0) {
                            // nextText reads the element's text. If the element holds child
                            // elements it throws, and the catch turns that into null.
                            result = parser.nextText();
                            return result;
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (Exception e) {

        }

        return result;
    }
}

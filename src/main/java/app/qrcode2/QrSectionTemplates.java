/*
 * Builds, once when the class loads, a fixed list of six QR section parsers. Each parser gets an
 * int constructor argument and an ordered array of SECTION values that lists the fields it
 * expects. The arrays grow from serial number alone, through domain plus serial number, and on to
 * domain, serial number, verify code, mode and one final field. The static flags loaded and locked
 * are never assigned here, so they keep the default false.
 */
package app.qrcode2;

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.SECTION;

import app.qrcode.parse.QrSectionParser;

import java.util.ArrayList;

/**
 * 二维码段信息模板
 * */
public abstract class QrSectionTemplates {

    public static final ArrayList sectionTemplates;
    public static boolean loaded;
    public static boolean locked;

    static {
        // List order is insertion order: one section first, then two, three and four, then two
        // templates with five sections each.
        ArrayList arrayList = new ArrayList();

        // The constructor arguments run 4, 1, 5, 3, 2, 0 down the list, so a parser's position
        // does not match its argument.
        QrSectionParser qrSectionParser = new QrSectionParser(4);
        SECTION[] sections1 = new SECTION[1];
        sections1[0] = SECTION.SERIAL_NO;
        qrSectionParser.sections = sections1;
        arrayList.add(qrSectionParser);

        QrSectionParser qrSectionParser2 = new QrSectionParser(1);
        SECTION[] sections = new SECTION[2];
        sections[0] = SECTION.DOMAIN;
        sections[1] = SECTION.SERIAL_NO;
        qrSectionParser2.sections = sections;
        arrayList.add(qrSectionParser2);

        QrSectionParser qrSectionParser3 = new QrSectionParser(5);
        SECTION[] sections3 = new SECTION[3];
        sections3[0] = SECTION.DOMAIN;
        sections3[1] = SECTION.SERIAL_NO;
        sections3[2] = SECTION.VERIFY_CODE;
        qrSectionParser3.sections = sections3;
        arrayList.add(qrSectionParser3);

        QrSectionParser qrSectionParser4 = new QrSectionParser(3);
        SECTION[] sections4 = new SECTION[4];
        sections4[0] = SECTION.DOMAIN;
        sections4[1] = SECTION.SERIAL_NO;
        sections4[2] = SECTION.VERIFY_CODE;
        sections4[3] = SECTION.MODE;
        qrSectionParser4.sections = sections4;
        arrayList.add(qrSectionParser4);

        // This template and the next match in their first four sections and differ only in the
        // fifth, UNKNOWN here and TYPE in the next one.
        QrSectionParser qrSectionParser5 = new QrSectionParser(2);
        SECTION[] sections5 = new SECTION[5];
        sections5[0] = SECTION.DOMAIN;
        sections5[1] = SECTION.SERIAL_NO;
        sections5[2] = SECTION.VERIFY_CODE;
        sections5[3] = SECTION.MODE;
        sections5[4] = SECTION.UNKNOWN;
        qrSectionParser5.sections = sections5;
        arrayList.add(qrSectionParser5);

        QrSectionParser qrSectionParser6 = new QrSectionParser(0);
        SECTION[] sections6 = new SECTION[5];
        sections6[0] = SECTION.DOMAIN;
        sections6[1] = SECTION.SERIAL_NO;
        sections6[2] = SECTION.VERIFY_CODE;
        sections6[3] = SECTION.MODE;
        sections6[4] = SECTION.TYPE;
        qrSectionParser6.sections = sections6;
        arrayList.add(qrSectionParser6);

        // Assigned only after all six parsers are added, so the final field never refers to a
        // partly built list.
        sectionTemplates = arrayList;
    }
}

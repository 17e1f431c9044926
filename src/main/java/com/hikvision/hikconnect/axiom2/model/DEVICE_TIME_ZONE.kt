/*
 * Lists 35 fixed time zones, each with a numeric code, a POSIX-style zone string, a GMT offset and
 * a display label. Constants run from west to east, from GMT-12:00 to GMT+14:00. N in a name marks
 * a negative offset and P a positive one, so N04_30 is GMT-04:30.
 */
package com.hikvision.hikconnect.axiom2.model

/**
 * tzCode rises by one per constant, from 1 to 35. cst carries the opposite sign to gmt, as POSIX
 * zone strings count offsets west of Greenwich as positive. Its hour is not zero-padded, while gmt
 * always uses two digits.
 */
enum class DEVICE_TIME_ZONE(
    val tzCode: Int,
    val cst: String,
    val gmt: String,
    val des: String
) {
    /**
     * Code 1, the westmost zone: cst "CST+12:00:00" pairs with gmt "GMT-12:00".
     */
    DEVICE_TIME_ZONE_N12_00(
        1, "CST+12:00:00","GMT-12:00", "(GMT-12:00) International Date Line West",
    ),

    DEVICE_TIME_ZONE_N11_00(
        2, "CST+11:00:00","GMT-11:00", "(GMT-11:00) Midway Island,Samoa",
    ),

    DEVICE_TIME_ZONE_N10_00(
        3, "CST+10:00:00","GMT-10:00", "(GMT-10:00) Hawaii",
    ),

    DEVICE_TIME_ZONE_N09_00(
        4, "CST+9:00:00","GMT-09:00", "(GMT-09:00) Alaska",
    ),

    DEVICE_TIME_ZONE_N08_00(
        5, "CST+8:00:00","GMT-08:00", "(GMT-08:00) Pacific Time(U.S. & Canada)",
    ),

    DEVICE_TIME_ZONE_N07_00(
        6, "CST+7:00:00","GMT-07:00", "(GMT-07:00) Mountain Time(U.S. & Canada)",
    ),

    DEVICE_TIME_ZONE_N06_00(
        7, "CST+6:00:00","GMT-06:00", "(GMT-06:00) Central Time(U.S. & Canada)",
    ),

    DEVICE_TIME_ZONE_N05_00(
        8, "CST+5:00:00","GMT-05:00", "(GMT-05:00) Eastern Time(U.S. & Canada)",
    ),

    /**
     * Half-hour zones take their own code, so later codes shift by one. Caracas is 9 and Atlantic
     * Time is 10.
     */
    DEVICE_TIME_ZONE_N04_30(
        9, "CST+4:30:00","GMT-04:30", "(GMT-04:30) Caracas",
    ),

    DEVICE_TIME_ZONE_N04_00(
        10, "CST+4:00:00","GMT-04:00", "(GMT-04:00) Atlantic Time(Canada)",
    ),

    DEVICE_TIME_ZONE_N03_30(
        11, "CST+3:30:00","GMT-03:30", "(GMT-03:30) Newfoundland",
    ),

    DEVICE_TIME_ZONE_N03_00(
        12, "CST+3:00:00","GMT-03:00", "(GMT-03:00) Georgetown,Brasilia",
    ),

    DEVICE_TIME_ZONE_N02_00(
        13, "CST+2:00:00","GMT-02:00", "(GMT-02:00) Mid-Atlantic",
    ),

    DEVICE_TIME_ZONE_N01_00(
        14, "CST+1:00:00","GMT-01:00", "(GMT-01:00) Cape Verde Islands,Azores",
    ),

    /**
     * Code 15 is the zero offset, with cst "CST+0:00:00" and gmt "GMT+00:00".
     */
    DEVICE_TIME_ZONE_N00_00(
        15, "CST+0:00:00","GMT+00:00", "(GMT+00:00) Dublin,Edinburgh,London",
    ),

    DEVICE_TIME_ZONE_P01_00(
        16, "CST-1:00:00","GMT+01:00", "(GMT+01:00) Amsterdam,Berlin,Rome,Paris",
    ),

    DEVICE_TIME_ZONE_P02_00(
        17, "CST-2:00:00","GMT+02:00", "(GMT+02:00) Athens,Jerusalem,Istanbul",
    ),

    DEVICE_TIME_ZONE_P03_00(
        18, "CST-3:00:00","GMT+03:00", "(GMT+03:00) Baghdad,Kuwait,Moscow",
    ),

    DEVICE_TIME_ZONE_P03_30(
        19, "CST-3:30:00","GMT+03:30", "(GMT+03:30) Tehran",
    ),

    DEVICE_TIME_ZONE_P04_00(
        20, "CST-4:00:00","GMT+04:00", "(GMT+04:00) Caucasus Standard Time",
    ),

    DEVICE_TIME_ZONE_P04_30(
        21, "CST-4:30:00","GMT+04:30", "(GMT+04:30) Kabul",
    ),

    DEVICE_TIME_ZONE_P05_00(
        22, "CST-5:00:00","GMT+05:00", "(GMT+05:00) Islamabad,Karachi,Tashkent",
    ),

    DEVICE_TIME_ZONE_P05_30(
        23, "CST-5:30:00","GMT+05:30", "(GMT+05:30) Madras,Bombay,New Delhi",
    ),

    /**
     * The only 45-minute offset, code 24.
     */
    DEVICE_TIME_ZONE_P05_45(
        24, "CST-5:45:00","GMT+05:45", "(GMT+05:45) Kathmandu",
    ),

    DEVICE_TIME_ZONE_P06_00(
        25, "CST-6:00:00","GMT+06:00", "(GMT+06:00) Almaty,Novosibirsk,Dhaka",
    ),

    DEVICE_TIME_ZONE_P06_30(
        26, "CST-6:30:00","GMT+06:30", "(GMT+06:30) Yangon",
    ),

    DEVICE_TIME_ZONE_P07_00(
        27, "CST-7:00:00","GMT+07:00", "(GMT+07:00) Bangkok,Hanoi,Jakarta",
    ),

    DEVICE_TIME_ZONE_P08_00(
        28, "CST-8:00:00","GMT+08:00", "(GMT+08:00) Beijing,Urumqi,Singapore",
    ),

    DEVICE_TIME_ZONE_P09_00(
        29, "CST-9:00:00","GMT+09:00", "(GMT+09:00) Seoul,Tokyo,Osaka,Sapporo",
    ),

    DEVICE_TIME_ZONE_P09_30(
        30, "CST-9:30:00","GMT+09:30", "(GMT+09:30) Adelaide,Darwin",
    ),

    DEVICE_TIME_ZONE_P10_00(
        31, "CST-10:00:00","GMT+10:00", "(GMT+10:00) Melbourne,Sydney,Canberra",
    ),

    DEVICE_TIME_ZONE_P11_00(
        32, "CST-11:00:00","GMT+11:00", "(GMT+11:00) Magadan,Solomon Islands",
    ),

    DEVICE_TIME_ZONE_P12_00(
        33, "CST-12:00:00","GMT+12:00", "(GMT+12:00) Auckland,Wellington,Fiji,Magadan",
    ),

    DEVICE_TIME_ZONE_P13_00(
        34, "CST-13:00:00","GMT+13:00", "(GMT+13:00) Nuku'alofa",
    ),

    /**
     * The last constant, code 35 at GMT+14:00.
     */
    DEVICE_TIME_ZONE_P14_00(
        35, "CST-14:00:00","GMT+14:00", "(GMT+14:00) Christmas Island",
    );

    /**
     * The empty companion lets other code declare lookups as extensions on
     * DEVICE_TIME_ZONE.Companion.
     */
    companion object
}

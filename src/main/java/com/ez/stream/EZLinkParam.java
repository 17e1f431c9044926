/*
 * Plain holder for a device serial, stream type, stream source and channel number.
 */
package com.ez.stream;

public class EZLinkParam {
    public String szDevSerial;
    public int iStreamType;
    public int iStreamSource;
    public int iChannelNumber;
}

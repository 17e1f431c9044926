/*
 * Wraps one subsystem's configuration under the key SubSys. Gson reads that key through
 * @SerializedName, and Jackson skips any keys it does not know. The inner info class holds the id,
 * name, enabled flag, zone id lists and a list of peripheral linkages. Each linkage can also go
 * into a Parcel, where a presence byte before each id list keeps null apart from empty.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One subsystem (partition) configuration of the alarm host: read from the device and sent back to
 * change it. Any field the device leaves out stays null.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubsysConfigItem {

    /**
     * Gson maps the JSON key SubSys to this field. The getter returns null until the field is set
     * or read from a reply.
     */
    @SerializedName("SubSys")
    private SubsysConfigInfo subSys;

    public SubsysConfigInfo getSubSys() {
        return subSys;
    }

    public void setSubSys(SubsysConfigInfo subSys) {
        this.subSys = subSys;
    }

    /**
     * The subsystem's id, name and whether it is enabled, the zones linked to it (and those that may
     * be linked), and the linked peripherals grouped by type.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SubsysConfigInfo {
        /**
         * Boxed, so a value the device left out stays null rather than becoming 0 or false. A
         * caller that unboxes it must check for null first.
         */
        private Integer id;
        private String name;
        private Boolean enabled;
        /**
         * Zone ids. The getters return the stored list itself, not a copy, so changing the
         * returned list changes this object.
         */
        private List<Integer> linkageZones;
        private List<Integer> supportLinkageZones;
        private List<ExDevLinkage> linkageExDevList;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public List<Integer> getLinkageZones() {
            return linkageZones;
        }

        public void setLinkageZones(List<Integer> linkageZones) {
            this.linkageZones = linkageZones;
        }

        public List<Integer> getSupportLinkageZones() {
            return supportLinkageZones;
        }

        public void setSupportLinkageZones(List<Integer> supportLinkageZones) {
            this.supportLinkageZones = supportLinkageZones;
        }

        public List<ExDevLinkage> getLinkageExDevList() {
            return linkageExDevList;
        }

        public void setLinkageExDevList(List<ExDevLinkage> linkageExDevList) {
            this.linkageExDevList = linkageExDevList;
        }
    }

    /**
     * The peripherals of one type (linkageExDevType, the LinkExtDevTypeEnum type) linked to the
     * subsystem, and those that may be linked.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ExDevLinkage implements Parcelable {
        /**
         * Held as a string, so any type value the device sends is kept as it is.
         */
        private String linkageExDevType;
        private List<Integer> linkageExDevID;
        private List<Integer> supportLinkageExDevID;

        public ExDevLinkage() {
        }

        // The subsystem screen hands its linkages to the linked-device screen in an intent extra.
        protected ExDevLinkage(Parcel in) {
            // Reads in the order writeToParcel writes: the type, then the linked ids, then the
            // supported ids.
            this.linkageExDevType = in.readString();
            this.linkageExDevID = readIds(in);
            this.supportLinkageExDevID = readIds(in);
        }

        /**
         * A 0 byte means the writer had null. Otherwise a list follows and is read into a new
         * ArrayList: a 1 followed by [2, 7] gives [2, 7], and a 1 followed by an empty list gives
         * an empty list, not null.
         */
        private static List<Integer> readIds(Parcel in) {
            if (in.readByte() == 0) {
                return null;
            }
            List<Integer> ids = new ArrayList<>();
            in.readList(ids, Integer.class.getClassLoader());
            return ids;
        }

        private static void writeIds(Parcel dest, List<Integer> ids) {
            // The flag comes first so readIds knows whether a list follows; without it, null could
            // not be told from empty.
            dest.writeByte(ids == null ? (byte) 0 : (byte) 1);
            if (ids != null) {
                dest.writeList(ids);
            }
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkageExDevType);
            writeIds(dest, this.linkageExDevID);
            writeIds(dest, this.supportLinkageExDevID);
        }

        /**
         * Parcel uses this to rebuild linkages and arrays of them; it delegates to the Parcel
         * constructor.
         */
        public static final Creator<ExDevLinkage> CREATOR = new Creator<ExDevLinkage>() {
            @Override
            public ExDevLinkage createFromParcel(Parcel source) {
                return new ExDevLinkage(source);
            }

            @Override
            public ExDevLinkage[] newArray(int size) {
                return new ExDevLinkage[size];
            }
        };

        public String getLinkageExDevType() {
            return linkageExDevType;
        }

        public void setLinkageExDevType(String linkageExDevType) {
            this.linkageExDevType = linkageExDevType;
        }

        /**
         * Returns the stored list, not a copy. It is null when the device sent none.
         */
        public List<Integer> getLinkageExDevID() {
            return linkageExDevID;
        }

        public void setLinkageExDevID(List<Integer> linkageExDevID) {
            this.linkageExDevID = linkageExDevID;
        }

        public List<Integer> getSupportLinkageExDevID() {
            return supportLinkageExDevID;
        }

        public void setSupportLinkageExDevID(List<Integer> supportLinkageExDevID) {
            this.supportLinkageExDevID = supportLinkageExDevID;
        }
    }
}

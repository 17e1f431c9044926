/*
 * Holds a version, a salt index, an expiry time and a data string, and moves them through an
 * Android Parcel. writeToParcel writes an int, an int, a long and a string in that order. The
 * Parcel constructor and readFromParcel read them back in the same order.
 */
package com.cydalin.param.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayP2pSecret implements Parcelable {

    public static final Creator<PlayP2pSecret> CREATOR = new Creator<PlayP2pSecret>() {
        @Override
        public PlayP2pSecret createFromParcel(Parcel in) {
            return new PlayP2pSecret(in);
        }

        @Override
        public PlayP2pSecret[] newArray(int size) {
            return new PlayP2pSecret[size];
        }
    };
    int version;
    int saltIndex;
    long expireTime;
    String data;

    /**
     * Parcel fields carry no names, so this read order must stay in step with writeToParcel; a
     * mismatch would load the wrong bytes into each field.
     */
    public PlayP2pSecret(Parcel in) {
        version = in.readInt();
        saltIndex = in.readInt();
        expireTime = in.readLong();
        data = in.readString();
    }

    public PlayP2pSecret() {

    }

    public String getData() {
        return data;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getSaltIndex() {
        return saltIndex;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance instead of building a new one, using the same field order as
     * the Parcel constructor.
     */
    public void readFromParcel(Parcel dest) {
        version = dest.readInt();
        saltIndex = dest.readInt();
        expireTime = dest.readLong();
        data = dest.readString();
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSaltIndex(int saltIndex) {
        this.saltIndex = saltIndex;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeInt(saltIndex);
        dest.writeLong(expireTime);
        dest.writeString(data);
    }
}

/*
 * Wraps one PlayP2pSecret so it can pass through an Android Parcel. writeToParcel nests the secret
 * with writeParcelable. The Parcel constructor and readFromParcel read it back the same way, using
 * PlayP2pSecret's class loader so its CREATOR can be found.
 */
package com.cydalin.param.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayP2pConfigInfo implements Parcelable {

    public static final Creator<PlayP2pConfigInfo> CREATOR = new Creator<PlayP2pConfigInfo>() {
        @Override
        public PlayP2pConfigInfo createFromParcel(Parcel in) {
            return new PlayP2pConfigInfo(in);
        }

        @Override
        public PlayP2pConfigInfo[] newArray(int size) {
            return new PlayP2pConfigInfo[size];
        }
    };

    PlayP2pSecret secret;

    public PlayP2pConfigInfo(Parcel in) {
        // If writeToParcel wrote a null secret, readParcelable returns null here, so callers of
        // getSecret must allow for null.
        secret = in.readParcelable(PlayP2pSecret.class.getClassLoader());
    }

    public PlayP2pConfigInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PlayP2pSecret getSecret() {
        return secret;
    }

    /**
     * Overwrites the secret of an existing instance, reading the same single nested entry that the
     * Parcel constructor reads.
     */
    public void readFromParcel(Parcel dest) {
        secret = dest.readParcelable(PlayP2pSecret.class.getClassLoader());
    }

    public void setSecret(PlayP2pSecret secret) {
        this.secret = secret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(secret, flags);
    }
}

/*
 * Holds one longitude/latitude pair that cannot change and makes it Parcelable so it can be handed
 * between Android components; there are no setters, and the two doubles are written and read back
 * in the same order.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个位置的经度与纬度。
 */
public class GpsInfo implements Parcelable {

    private double lng;
    private double lat;

    /**
     * Longitude comes first and latitude second, the reverse of the usual lat/lng order, so
     * swapped arguments still compile and silently move the point.
     */
    public GpsInfo(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor, which reads lng and then lat.
        dest.writeDouble(lng);
        dest.writeDouble(lat);
    }

    protected GpsInfo(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
    }

    public static final Creator<GpsInfo> CREATOR = new Creator<GpsInfo>() {
        @Override
        public GpsInfo createFromParcel(Parcel source) {
            return new GpsInfo(source);
        }

        @Override
        public GpsInfo[] newArray(int size) {
            return new GpsInfo[size];
        }
    };
}

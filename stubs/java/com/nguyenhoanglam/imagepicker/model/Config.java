// Stand-in for the image picker library's Config (its minified field names kept): the picker
// settings handed to ImagePickerActivity. Only i (multiple) and m (done title) travel in a Parcel,
// since the stand-in picker reads only those.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Config implements Parcelable {
    public String b, c, d, e, f, g;
    public boolean h, i, j, k;
    public int l;
    public String m, n, o, p;
    public SavePath q;
    public boolean r, s;
    public int t;
    public ArrayList<Image> u;

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            Config config = new Config();
            config.i = in.readInt() == 1;
            config.m = in.readString();
            return config;
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(i ? 1 : 0);
        out.writeString(m);
    }
}

// Stand-in for MediaPicker (com.dmcbig.mediapicker.entity.Media), which no registry serves:
// one picked file, handed back in the "select_result" extra.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {

    /** MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE / _VIDEO, or 0 for anything else. */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 3;

    public String path;
    public String name;
    public long size;
    public int mediaType;

    public Media(String path, String name, long size, int mediaType) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.mediaType = mediaType;
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}

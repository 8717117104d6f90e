/*
 * Parcelable holder for one gallery image path, made through Builder because the constructor is
 * private, and rebuilt by CREATOR reading back the one string writeToParcel wrote.
 */
package com.media.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片浏览的一张图片
 */
public class ImageModel implements Parcelable {

    private final String path;

    private ImageModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is the only field written, and CREATOR reads it back the same way.
        dest.writeString(path);
    }

    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel source) {
            return new ImageModel(source.readString());
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    public static class Builder {

        private String path;

        /**
         * Returns the builder so calls chain; building without a path gives an ImageModel with a
         * null path.
         */
        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public ImageModel build() {
            return new ImageModel(path);
        }
    }
}

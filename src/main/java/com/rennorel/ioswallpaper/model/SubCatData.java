/*
 * Gson model for one entry inside a category, holding the "catid" and "thumb" JSON strings behind
 * plain getters and setters.
 */
package com.rennorel.ioswallpaper.model;

import com.google.gson.annotations.SerializedName;

public class SubCatData {

    @SerializedName("catid")
    public String catid;

    @SerializedName("thumb")
    public String thumb;

    public SubCatData(){

    }

    public String getCatid() {
        return catid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}

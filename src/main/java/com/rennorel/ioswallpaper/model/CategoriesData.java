/*
 * Gson model for one category: a name plus its list of SubCatData entries, filled from the
 * "catname" and "catdata" JSON keys.
 */
package com.rennorel.ioswallpaper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoriesData {

    @SerializedName("catname")
    public String catname;

    @SerializedName("catdata")
    public ArrayList<SubCatData> catdata = null;

    public CategoriesData(){

    }

    public ArrayList<SubCatData> getCatdata() {
        return catdata;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatdata(ArrayList<SubCatData> catdata) {
        this.catdata = catdata;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}

package com.rennorel.ioswallpaper.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One catalog document. Gson fills this from JSON, matching the key "data", a list of categories.
 */
public class Category {

    @SerializedName("data")
    public ArrayList<CategoriesData> data = null;

    public Category(){

    }

    public ArrayList<CategoriesData> getData() {
        return data;
    }
}

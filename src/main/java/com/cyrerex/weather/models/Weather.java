package com.cyrerex.weather.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Weather implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Condition code such as "01d": two digits, then 'd' for day or 'n' for night.
     */
    @SerializedName("icon")
    @Expose
    private String icon;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

}

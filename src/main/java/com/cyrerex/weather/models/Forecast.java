/*
 * Top-level response of the forecast call. Only the "list" key is mapped, so Gson skips other keys
 * such as "city".
 */
package com.cyrerex.weather.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Forecast {

    @SerializedName("list")
    @Expose
    private List<DataObject> list;

    public List<DataObject> getList() {
        return list;
    }

}

/*
 * Returns an Apis implementation created on every call from Client.getClient().
 */
package com.cyrerex.weather.utility;

public class Utility {

    private static final String TAG = "Utility";

    public static Apis getApis() {
        return Client.getClient().create(Apis.class);
    }

}

// Stand-in for Google Fit's DataSource (play-services-fitness is not served): what kind of data a point
// holds and which app on this device recorded it.
package com.google.android.gms.fitness.data;

import android.os.Build;

public final class DataSource {
    private final DataType dataType;
    private final String appPackageName;

    public DataSource(DataType dataType, String appPackageName) {
        this.dataType = dataType;
        this.appPackageName = appPackageName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * Gives the model name as a String, where the real getDevice gives a Device object.
     */
    public String getDevice() {
        return Build.MODEL;
    }
}

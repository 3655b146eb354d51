// Stand-in for Google Fit's DataType (play-services-fitness is not served): a kind of data, with the
// OAuth scope that reading it needs.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType(
            "com.google.step_count.delta", "https://www.googleapis.com/auth/fitness.activity.read");

    private final String name;
    private final String readScope;

    private DataType(String name, String readScope) {
        this.name = name;
        this.readScope = readScope;
    }

    public String getReadScope() {
        return readScope;
    }

    @Override
    public String toString() {
        return name;
    }
}

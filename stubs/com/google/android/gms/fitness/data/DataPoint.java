// Stand-in for Google Fit's DataPoint (play-services-fitness is not served): values over a time interval.
package com.google.android.gms.fitness.data;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource dataSource;
    private final long startMillis;
    private final long endMillis;
    private final Map<Field, Value> values;

    /**
     * Public here, while the real DataPoint is made through DataPoint.builder from its DataSource.
     */
    public DataPoint(DataSource dataSource, long startMillis, long endMillis, Map<Field, Value> values) {
        this.dataSource = dataSource;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.values = values;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, MILLISECONDS);
    }

    public Value getValue(Field field) {
        return values.get(field);
    }
}

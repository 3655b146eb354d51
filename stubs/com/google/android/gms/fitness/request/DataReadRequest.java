// Stand-in for Google Fit's DataReadRequest (play-services-fitness is not served): the data types to
// read over a time range.
package com.google.android.gms.fitness.request;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final long startMillis;
    private final long endMillis;
    private final List<DataType> dataTypes;

    private DataReadRequest(Builder builder) {
        startMillis = builder.startMillis;
        endMillis = builder.endMillis;
        dataTypes = builder.dataTypes;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, MILLISECONDS);
    }

    public List<DataType> getDataTypes() {
        return dataTypes;
    }

    public static class Builder {
        private long startMillis;
        private long endMillis;
        private final List<DataType> dataTypes = new ArrayList<>();

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public Builder read(DataType dataType) {
            dataTypes.add(dataType);
            return this;
        }

        /**
         * Builds with no checks, where the real builder rejects a request with no data type or
         * with an unset or invalid time range.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}

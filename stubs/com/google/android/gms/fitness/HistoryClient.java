// Stand-in for Google Fit's history (play-services-fitness is not served): it keeps the phone's data
// points and answers reads of a time range, refusing an account that was not granted the read scope.
package com.google.android.gms.fitness;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryClient {
    private static final List<DataPoint> store = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Records the steps that the phone's step sensor counted between two times, for the given app. */
    public static void insertSteps(long startMillis, long endMillis, int steps, String appPackageName) {
        store.add(new DataPoint(new DataSource(DataType.TYPE_STEP_COUNT_DELTA, appPackageName),
                startMillis, endMillis, Collections.singletonMap(Field.FIELD_STEPS, new Value(steps))));
    }

    /**
     * Unlike the real client, whose read goes to Google Fit and completes later, this returns a
     * task that has already succeeded or failed. A point counts only when it lies wholly inside
     * the requested range.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        Map<DataType, DataSet> dataSets = new HashMap<>();
        for (DataType dataType : request.getDataTypes()) {
            FitnessOptions options = FitnessOptions.builder().addDataType(dataType, FitnessOptions.ACCESS_READ).build();
            if (!GoogleSignIn.hasPermissions(account, options)) {
                return Tasks.forException(new SecurityException("No read access granted for " + dataType));
            }
            List<DataPoint> points = new ArrayList<>();
            for (DataPoint point : store) {
                if (point.getDataSource().getDataType() == dataType
                        && point.getStartTime(MILLISECONDS) >= request.getStartTime(MILLISECONDS)
                        && point.getEndTime(MILLISECONDS) <= request.getEndTime(MILLISECONDS)) {
                    points.add(point);
                }
            }
            dataSets.put(dataType, new DataSet(points));
        }
        return Tasks.forResult(new DataReadResponse(dataSets));
    }
}

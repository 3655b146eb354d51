/*
 * Reads the total step count between two times from the Google Fit history of the last signed-in
 * account and sends it to Unity as JSON. getHistorySteps parses the time strings into a read
 * request for step count deltas. It runs the request asynchronously, sums the FIELD_STEPS values
 * of the returned points and sends the total from the completion listener. The other helpers build
 * a one-year request and format a data point's source, time span and steps as text.
 */
package com.melvodor.googlefitpedometer;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;

public class Pedometer {

    private static final String TAG_CLASS_NAME = "[Pedometer]";

    /**
     * startTime and endTime use the pattern "yyyy-MM-dd HH:mm:ss". Unity receives status 1 with
     * the total, or status 0 with result 0 if a time does not parse or the read fails.
     */
    public void getHistorySteps(Activity activity, String startTime, String endTime, String objectName, String delegateFunc)
    {
        final DataType dataType = DataType.TYPE_STEP_COUNT_DELTA;
        // One message object serves every path below, and each path sends it once.
        final UnityReturnObject returnObject = new UnityReturnObject(objectName, delegateFunc);

        final DataReadRequest request;
        try {
            // A time string that does not parse sends status 0 with result 0 and returns before
            // any Fit call is made.
            request = createStepsRequest(dataType, startTime, endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            try {
                returnObject._message = new UnityReturnValue(UnityReturnStatus.Error.GetVal(), 0).GetJsonString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            returnObject.Send();
            return;
        }

        // With no signed-in account, no read is made and Unity receives the constructor's empty
        // message instead of a JSON object.
        final GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            returnObject.Send();
            return;
        }

        // Holds whatever the success or failure listener produces, so that the completion
        // listener, which runs for either outcome, can build and send the message in one place.
        final AtomicReference<UnityReturnValue> returnValue = new AtomicReference<>();

        Fitness.getHistoryClient(activity, account)
                .readData(request)
                .addOnSuccessListener(new OnSuccessListener<DataReadResponse>()
                {
                    @Override
                    public void onSuccess(DataReadResponse dataReadResponse)
                    {
                        final DataSet dataSet = dataReadResponse.getDataSet(dataType);
                        final List<DataPoint> dataPoints = dataSet.getDataPoints();
                        // Sums the step deltas of the data set for the requested type. For
                        // example, points of 120, 300 and 80 steps give a total of 500.
                        final int total = GetTotalStepsFromDelta(dataPoints);
                        returnValue.set(new UnityReturnValue(UnityReturnStatus.Success.GetVal(), total));
                    }
                })
                .addOnFailureListener(new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        // Any read failure becomes status 0 with result 0, and the exception
                        // itself is dropped.
                        returnValue.set(new UnityReturnValue(UnityReturnStatus.Error.GetVal(), 0));
                    }
                })
                .addOnCompleteListener(new OnCompleteListener<DataReadResponse>()
                {
                    @Override
                    public void onComplete(@NonNull Task<DataReadResponse> task)
                    {
                        try {
                            returnObject._message = returnValue.get().GetJsonString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        returnObject.Send();
                    }
                });
    }

    private DataReadRequest createStepsRequest(DataType dataType, String startTime, String endTime) throws ParseException
    {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Both strings are parsed in the device's default time zone. The end is parsed first, so a
        // bad end string throws before the start is looked at.
        final Date endDate = sdf.parse(endTime);

        final Date startDate = sdf.parse(startTime);

        return new DataReadRequest.Builder()
            .setTimeRange(startDate.getTime(), endDate.getTime(), TimeUnit.MILLISECONDS)
            .read(dataType)
            .build();
    }

    private DataReadRequest createDummyStepsRequest(DataType dataType)
    {
        // Covers the year that ends now: the current time is the end, and the calendar moved back
        // one year gives the start.
        final Calendar cal = Calendar.getInstance();
        final Date now = new Date();
        cal.setTime(now);
        final long endTime = cal.getTimeInMillis();
        cal.add(Calendar.YEAR, -1);
        final long startTime = cal.getTimeInMillis();

        return new DataReadRequest.Builder()
                .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                .read(dataType)
                .build();
    }

    private int GetTotalStepsFromDelta(final List<DataPoint> dataPoints)
    {
        int total = 0;

        // Each delta point carries its step count in FIELD_STEPS, and an empty list yields 0.
        for (DataPoint dataPoint : dataPoints) {
            total += dataPoint.getValue(Field.FIELD_STEPS).asInt();
        }

        return total;
    }

    private String GetSenderInfoFrom(final DataPoint dataPoint)
    {
        // Names the app package and the device recorded in the point's data source.
        return String.format("App[%s] Device[%s]",
                dataPoint.getDataSource().getAppPackageName(),
                dataPoint.getDataSource().getDevice());
    }

    private String GetTimeInfoFrom(final DataPoint dataPoint)
    {
        // The times are read in microseconds and divided by 1000 to give milliseconds, the unit
        // that the %t conversions expect for a long.
        final long start = dataPoint.getStartTime(TimeUnit.MICROSECONDS) / 1000;
        final long end = dataPoint.getEndTime(TimeUnit.MICROSECONDS) / 1000;

        // Gives year:month:day:hour:minute in the default time zone, with month, day, hour and
        // minute padded to two digits by the %t conversions.
        final String startTimeText = String.format("%tY:%tm:%td:%tH:%tM", start, start, start, start, start);
        final String endTimeText = String.format("%tY:%tm:%td:%tH:%tM", end, end, end, end, end);

        return String.format("Start[%s] End[%s] ", startTimeText, endTimeText);
    }

    private String GetStepInfoFrom(final DataPoint dataPoint)
    {
        final String senderInfo = GetSenderInfoFrom(dataPoint);
        final String timeInfo = GetTimeInfoFrom(dataPoint);
        // Joins the sender text and the time text with the step count into one line that ends in a
        // newline, for example ending in Steps[250].
        return String.format("%s %s Steps[%d] \n", senderInfo, timeInfo ,  dataPoint.getValue(Field.FIELD_STEPS).asInt());
    }
}

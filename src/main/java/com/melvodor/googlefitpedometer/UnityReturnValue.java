/*
 * Holds a status and an integer result and serializes them as JSON with the keys status and
 * result, for example {"status":1,"result":500} after a successful read of 500 steps.
 */
package com.melvodor.googlefitpedometer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityReturnValue {
    public int _status;
    public int _result;

    public UnityReturnValue() {
        _status = 0;
        _result = 0;
    }

    public UnityReturnValue(int status, int result) {
        _status = status;
        _result = result;
    }

    public String GetJsonString() throws JSONException {
        JSONObject returnObject = new JSONObject();
        returnObject.put("status", _status);
        returnObject.put("result", _result);
        return returnObject.toString();
    }
}

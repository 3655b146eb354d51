/*
 * Maps outcomes to the status numbers written into the JSON: Success is 1 and Error is 0.
 */
package com.melvodor.googlefitpedometer;

public enum UnityReturnStatus {
    Success(1),
    Error(0),
    ;

    private int val;
    UnityReturnStatus(int v) {
        val = v;
    }

    public int GetVal() {
        return val;
    }
}

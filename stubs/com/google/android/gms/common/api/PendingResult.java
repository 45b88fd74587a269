// Stand-in for Play services' PendingResult: here the result is known when it is made, and handed to the callback as soon as one is set.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }

}

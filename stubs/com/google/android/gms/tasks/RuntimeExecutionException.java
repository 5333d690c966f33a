// Stand-in for Google Play services tasks' RuntimeExecutionException (not served): thrown by
// getResult() of a task that failed.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Fast Android Networking's ANError: a request that got no answer, a non-2xx status or a body that is not JSON.
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}

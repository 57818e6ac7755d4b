// Stand-in for Fast Android Networking (com.androidnetworking), which is not served: the failure
// handed to a request's listener.
package com.androidnetworking.error;

/**
 * Holds only a message and cause; the library's error also gives its code, body and detail.
 */
public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}

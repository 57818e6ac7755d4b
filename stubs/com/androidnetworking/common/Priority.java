// Stand-in for Fast Android Networking (com.androidnetworking), which is not served: a request's
// priority. The replacement sends every request at once, so the value is only carried along.
package com.androidnetworking.common;

public enum Priority {
    HIGH
}

/*
 * Stand-in for the Facebook Android SDK 3 (com.facebook:facebook-android-sdk 3.x) Response: the
 * app only checks that one came back.
 */
package com.facebook;

/**
 * Unlike the SDK's Response, this one carries no error and no graph object.
 */
public class Response {
    Response() {
    }
}

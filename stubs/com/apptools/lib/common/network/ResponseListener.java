/* Stand-in for the in-house network library's reply callback (no published library has it). */
package com.apptools.lib.common.network;

public interface ResponseListener {
    void onSuccess(String body);

    void onError(String message);
}

/* Stand-in for the in-house network library's request state callback (no published library has it). */
package com.apptools.lib.common.network;

public interface RequestStateListener {
    void onRequestStarted();

    void onRequestFinished();
}

/*
 * Implementers get no data and return nothing, only the notification itself.
 */
package com.tormefen.kr.tumble.view;

/**
 * Told by FlingGallery before each fling step.
 */
public interface ContentsCallback {
	void onFling();
}

/*
 * Binding hook per view; the position argument lets one value bind differently per row.
 */
package com.tormefen.kr.tumble.view;

import android.view.View;

/**
 * Binds one value of a row to one view, like SimpleAdapter.ViewBinder plus the row position.
 * Returns true when it set the value itself.
 */
public interface ItemBinder {
	boolean bind(View view, Object data, String textRepresentation, int position);
}

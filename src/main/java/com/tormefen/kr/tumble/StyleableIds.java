package com.tormefen.kr.tumble;

/**
 * Attribute sets of the app's own views, as declared in res/values/records_attrs.xml.
 */
public final class StyleableIds {

    /**
     * Index 0 is the line color, index 1 whether the date labels are shown.
     */
    public static final int[] LinechartView = R.styleable.LinechartView;
}

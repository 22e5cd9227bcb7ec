/*
 * Holds one text element of a screen: an id, the text, and layout values for top and left margins,
 * style and line spacing, all kept as unparsed Strings. ScreenContent's toString prints these from
 * its messages list. No units or numeric format are checked here, so parsing a margin or a spacing
 * is left to the caller.
 */
package com.tormefen.kr.tumble.model;

public class TextItem {
    private String itemId;
    private String text;
    private String marginTop;
    private String marginLeft;
    private String style;
    private String lineSpacing;

    public String getText() {
        return text;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMarginLeft() {
        return marginLeft;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public String getStyle() {
        return style;
    }

    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public String getLineSpacing() {
        return lineSpacing;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Copies all six references into a new item. Strings are immutable, so later setter calls or
     * clear() on either object leave the other as it was.
     */
    public TextItem copy() {
        TextItem item = new TextItem();
        item.itemId = this.itemId;
        item.text = this.text;
        item.marginTop = this.marginTop;
        item.marginLeft = this.marginLeft;
        item.style = this.style;
        item.lineSpacing = this.lineSpacing;
        return item;
    }

    public void setLineSpacing(String lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * Sets all six fields to null; toString afterwards prints "null" for each value.
     */
    public void clear() {
        itemId = null;
        text = null;
        marginTop = null;
        marginLeft = null;
        style = null;
        lineSpacing = null;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("id : " + itemId);
        sb.append(", text : " + text);
        sb.append(", marginTop : " + marginTop);
        sb.append(", marginLeft : " + marginLeft);
        sb.append(", style : " + style);
        sb.append(", lineSpacing : " + lineSpacing);

        return sb.toString();
    }
}

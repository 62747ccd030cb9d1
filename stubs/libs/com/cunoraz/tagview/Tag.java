// Stand-in for com.cunoraz.tagview.Tag (TagView library): the text and look of one tag chip.
package com.cunoraz.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public String text;
    /** Chip background; null draws the chip without one. */
    public Drawable background;
    public int tagTextColor = Color.DKGRAY;

    public Tag(String text) {
        this.text = text;
    }
}

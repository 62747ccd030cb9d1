// Stand-in for com.cunoraz.tagview.Tag (TagView library): the text and look of one tag chip.
package com.cunoraz.tagview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public String text;
    /** Chip background; each tag gets its own drawable, so the chip uses it as it is. */
    public Drawable background;
    public int tagTextColor = Color.DKGRAY;

    public Tag(String text) {
        this.text = text;
    }
}

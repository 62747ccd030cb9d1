/*
 * Picks a random whole-degree hue from 0 to 359 with fixed saturation 0.6 and value 0.8, so
 * colours differ only in hue.
 */
package com.seltefen.base.ui.modules.color;

import android.graphics.Color;

import java.util.Random;

/**
 * Random bright colours, readable under white text.
 */
public class RandomColor {
    private final Random random = new Random();

    public int randomColor() {
        return Color.HSVToColor(new float[]{random.nextInt(360), 0.6f, 0.8f});
    }
}

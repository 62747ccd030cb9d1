/*
 * Empty class in the Picasso package; it declares no members.
 */
package com.seltefen.base.net.picasso;

public class PicassoUtils {
}

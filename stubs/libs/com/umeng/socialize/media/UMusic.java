// Stand-in for com.umeng.socialize.media.UMusic (Umeng share SDK): music to share; the app only names the type.
package com.umeng.socialize.media;

public class UMusic {
}

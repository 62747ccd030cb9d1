// Stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK): a web link to share; the app only passes it on (or null).
package com.umeng.socialize.media;

public class UMWeb {
}

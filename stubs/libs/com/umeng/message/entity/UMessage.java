// Stand-in for com.umeng.message.entity.UMessage (Umeng push SDK): a received push message; custom is its custom content.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}

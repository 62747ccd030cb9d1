// Stand-in for com.mcxtzhang.indexlib.suspension.ISuspensionInterface (SuspensionIndexBar): an item that may show a pinned group header.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}

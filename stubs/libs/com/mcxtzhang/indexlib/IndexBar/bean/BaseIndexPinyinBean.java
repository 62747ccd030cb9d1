// Stand-in for com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean (SuspensionIndexBar): an item indexed by the pinyin of getTarget().
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** False keeps the item's own tag and its place at the head of the list (e.g. a pinned entry). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin gives the index letter. */
    public abstract String getTarget();
}

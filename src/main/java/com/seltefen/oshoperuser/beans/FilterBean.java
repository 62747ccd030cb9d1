/*
 * An immutable choice, set once through the constructor. filterType chooses which of the five
 * filter lists the choice belongs to, and id is the value that choice stands for.
 */
package com.seltefen.oshoperuser.beans;

/**
 * One choice in a goods filter list (built locally, not from JSON). filterType: 0 品名, 1 材质,
 * 2 规格, 3 长度, 4 仓库; id "" with name "不限" means no restriction.
 */
public class FilterBean {

    private int filterType;
    private String id;
    private String name;
    /**
     * Kept as text, as given to the constructor; nothing here parses it as a number.
     */
    private String count;

    /**
     * The argument order is type, id, name, count; for example, a filterType of 1 puts the choice
     * in the 材质 list.
     */
    public FilterBean(int filterType, String id, String name, String count) {
        this.filterType = filterType;
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public int getFilterType() {
        return filterType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}

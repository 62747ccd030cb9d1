// Stand-in for the JD address selector's chihane.jdaddressselector.model.Province: one entry (id, name) of its level.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}

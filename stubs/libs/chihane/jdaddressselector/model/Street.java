// Stand-in for the JD address selector's chihane.jdaddressselector.model.Street: one entry (id, name) of its level.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;
}

// Stand-in for the JD address selector's chihane.jdaddressselector.model.City: one entry (id, name) of its level.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}

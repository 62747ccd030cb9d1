// Stand-in for the JD address selector's chihane.jdaddressselector.model.County: one entry (id, name) of its level.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;
}

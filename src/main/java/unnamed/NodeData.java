/*
 * Holds a node's title and description in package-private fields.
 */
package unnamed;

public final class NodeData {
    String title;
    String description;
}

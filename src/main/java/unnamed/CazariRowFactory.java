package unnamed;

/**
 * The cells of a hotel stay row.
 */
public class CazariRowFactory extends CustomRowRenderer {
}

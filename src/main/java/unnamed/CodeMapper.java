package unnamed;

/**
 * The column configuration of a list: the relative width of each column.
 */
public interface CodeMapper {
	int mapCode(int code);
}

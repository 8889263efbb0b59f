/*
 * Contract for DAOs that prepare their statements up front.
 */
package unnamed;

public interface DaoBase {
	void buildPreparedStatements();
}

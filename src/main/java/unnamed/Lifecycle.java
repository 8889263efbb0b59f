package unnamed;

/** A screen that holds something to let go of when it is closed. */
public interface Lifecycle {
	void release();
}

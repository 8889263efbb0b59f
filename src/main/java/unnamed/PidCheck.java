package unnamed;

/**
 * Whether a lock held by a live process stops the start (-disablepidcheck turns it off).
 */
public class PidCheck {
	public final boolean disabled;

	public PidCheck(boolean disabled) {
		this.disabled = disabled;
	}
}

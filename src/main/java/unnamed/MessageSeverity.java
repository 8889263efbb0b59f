/*
 * Three severity levels ranked 0 for INFO to 2 for ERROR.
 */
package unnamed;

public enum MessageSeverity {
	INFO(0), WARN(1), ERROR(2);

	public final int severity;

	MessageSeverity(int severity) {
		this.severity = severity;
	}
}

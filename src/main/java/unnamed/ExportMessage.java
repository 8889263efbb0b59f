package unnamed;

/**
 * A message of a catalog export stage.
 */
public class ExportMessage {
	public final MessageSeverity severity;
	public final String message;

	public ExportMessage(MessageSeverity severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public String toString() {
		return severity + " : " + message;
	}
}

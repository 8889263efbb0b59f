/*
 * A checked error of a module, carrying only its message.
 */
package unnamed;

public class ModuleException extends Exception {
	public ModuleException(String message) {
		super(message);
	}
}

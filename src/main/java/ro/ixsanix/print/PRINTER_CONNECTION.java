package ro.ixsanix.print;

/**
 * How a printer is reached: through the print services of the system (javax.print), or written straight
 * to its device (file, tcp or serial port).
 */
public enum PRINTER_CONNECTION {
	/**
	 * Goes through a javax.print service of the system.
	 */
	LOCAL_PRINT_SYSTEM,
	DIRECTLY_TO_DEVICE;
}

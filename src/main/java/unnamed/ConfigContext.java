package unnamed;

/**
 * The FiscalWire configuration a device is opened in.
 */
public class ConfigContext {
}

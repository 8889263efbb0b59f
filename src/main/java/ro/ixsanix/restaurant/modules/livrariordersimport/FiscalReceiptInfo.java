package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A fiscal receipt printed for an order; the import only counts them.
 */
public class FiscalReceiptInfo implements Serializable, ProguardKeepMethods, ProguardKeepNames {
}

package ro.ixsanix.restaurant.modules.devertopcatalogsync;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * A section left out of the export: its categories listed, or all of them.
 */
public class CategoriesExclusionBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    String sectie;
    List<String> categorii;
}

package ro.prinezo.utils.noarch;

/**
 * Marker: ProGuard keeps the names of the implementing classes.
 */
public interface ProguardKeepNames {
}

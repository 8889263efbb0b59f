package ro.prinezo.utils.noarch;

/**
 * Marker: ProGuard keeps the methods of the implementing classes.
 */
public interface ProguardKeepMethods {
}

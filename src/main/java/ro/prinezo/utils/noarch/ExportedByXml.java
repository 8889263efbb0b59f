package ro.prinezo.utils.noarch;

/** Marks the beans that are exported as XML. */
public interface ExportedByXml {
}

package ro.ixsanix.utils.address;

/**
 * The action of a button of the address editor (a geocoder, for example), named by class in its field definition.
 * It fills fields of the address; the editor then shows the fields its definition lists.
 */
public interface ActionButtonInterface {
    String getButtonText();

    void doAction(StructuredAddress address);
}

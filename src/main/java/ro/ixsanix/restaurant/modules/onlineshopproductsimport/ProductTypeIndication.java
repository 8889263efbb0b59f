package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

/**
 * What kind of product an imported product is made as.
 */
public enum ProductTypeIndication {
    /** goods, kept in stock */
    MARFA
}

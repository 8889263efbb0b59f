package ro.ixsanix.restaurant.base;

/** Tax components of a client (key of ClientBean.impozitValues); the code names no component. */
public enum ImpozitComponents {
}

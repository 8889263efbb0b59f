package ro.prinezo.utils.noarch;

/** Role of a product (key of RoleProduct.roleSettings); the code names no role. */
public enum ProductRole {
}

/*
 * Keys for the per-role settings map of a product.
 */
package unnamed;

public enum RoleSettingKey {
   PRICES,
   WEIGHT_MODIFIER,
   AVAILABLE_IN_THIS_ROLE;
}

/*
 * Contract for a config that tests a LicenseRequestChange and supplies four RuleItem vectors and a
 * priority.
 */
package unnamed;

import java.util.Vector;

public interface ConfigProvider {
    boolean matches(LicenseRequestChange change);
    Vector<RuleItem> getRules();
    Vector<RuleItem> getOptionalRules();
    Vector<RuleItem> getNegativeRules();
    Vector<RuleItem> getExtraRules();
    Integer getPriority();
}

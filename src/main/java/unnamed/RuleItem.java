package unnamed;

/** A rule of a licence configuration (ConfigProvider). */
public final class RuleItem {
}

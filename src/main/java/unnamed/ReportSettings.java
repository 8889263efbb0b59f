package unnamed;

/**
 * The page settings of a printed report; null for the default ones.
 */
public class ReportSettings {
}

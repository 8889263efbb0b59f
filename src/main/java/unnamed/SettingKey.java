package unnamed;

/** Key of TreeNode.labels; the code names no key. */
public enum SettingKey {
}

/*
 * Tree node carrying a name, code, value, description, level and id list, with its children kept
 * in insertion order in a Vector. The labels map SettingKey to text in a synchronized
 * LinkedHashMap, so iterating it follows insertion order.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public final class TreeNode {

    public String name;
    public String code;
    public String value;
    public String description;
    public int level;
    public Vector<Integer> ids;
    public Vector<TreeNode> children = new Vector<TreeNode>();
    public Map<SettingKey, String> labels = Collections.synchronizedMap(new LinkedHashMap<SettingKey, String>());
    private String alias;
   
    public TreeNode(String name, String code, String description, String value, 
           int level, Vector<Integer> ids, String alias) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.value = value;
        this.level = level;
        this.ids = ids;
        this.alias = alias;
    }
    
    public final void addChild(TreeNode treenode) {
        children.add(treenode);
    }

    /**
     * Returns the alias whenever one was given, otherwise the name; an empty alias still takes
     * precedence over the name.
     */
    public final String getDisplayName() {
        if (alias != null)
            return alias;
        else
            return name;
    }
}

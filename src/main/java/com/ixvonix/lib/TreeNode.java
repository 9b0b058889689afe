/*
 * A named node whose contents are set from two separate lists of nodes.
 */
package com.ixvonix.lib;

import java.util.List;

public interface TreeNode {
    public String getName();

    public void setContents(List<TreeNode> list, List<TreeNode> list2);
}

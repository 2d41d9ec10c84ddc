/*
 * Toggles a row of ExamFragment's tree list. getNodes is the list of visible rows and getSubNodes
 * holds every non-root node; a click edits the visible list in place, then calls
 * notifyDataSetChanged. Rows that are not expandable ignore clicks.
 */
package com.lorrorex.onlinestudy.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import github.viewlib.tree.TreeAdapter;
import github.viewlib.tree.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;

final class ExpandItemClickListener implements OnItemClickListener {
    final ExamFragment fragment;
    private TreeAdapter adapter;

    public ExpandItemClickListener(ExamFragment fragment, TreeAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        TreeNode treeNode = (TreeNode) adapter.getItem(position);
        ArrayList allRoots = adapter.getNodes();
        ArrayList allChilds = adapter.getSubNodes();

        if (!treeNode.isExpandable())
            return;

        if (treeNode.isExpanded()) {
            treeNode.setExpanded(false);
            ArrayList cache = new ArrayList();
            // Collapsing removes the following rows up to the first one whose level is not deeper,
            // which covers every visible descendant; for example, a level-0 row at position 2
            // followed by levels 1, 2, 0 loses positions 3 and 4.
            for (int i = position + 1; i < allRoots.size(); i++) {
                if (treeNode.getLevel() >= ((TreeNode) allRoots.get(i)).getLevel())
                    break;
                cache.add(allRoots.get(i));
            }
            allRoots.removeAll(cache);
            adapter.notifyDataSetChanged();
        } else {
            treeNode.setExpanded(true);
            // Expanding inserts only direct children, in getSubNodes order, right after the
            // clicked row, each marked collapsed to match its own children being hidden.
            int i = 1;
            for (Iterator it = allChilds.iterator(); it.hasNext(); ) {
                TreeNode node = (TreeNode) it.next();
                if (node.getParentId() == treeNode.getId()) {
                    node.setExpanded(false);
                    allRoots.add(position + i, node);
                    i++;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}

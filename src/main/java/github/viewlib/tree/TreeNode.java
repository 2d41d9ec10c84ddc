/*
 * Holds one row of the tree. Identity and hierarchy fields are set through the six-argument
 * constructor and read through getters, while the public display fields (rating, counts, type,
 * progress, hideBranch) are assigned directly by callers and read by TreeAdapter.
 */
package github.viewlib.tree;

public class TreeNode {
	//数结构节点;
    private String title;
    private int level;  //节点层级
    private int id;
    private boolean expandable;  //节点是否可展开
    private boolean expanded;    //节点是否已展开
    private int parentId;

	// 星；
	public float rating;
	// 已完成；
	public String doneCount;
	// 总记录数；
	public String totalCount;
	/**
	 * ExamClickListener compares this against "0"; any other value is forwarded as the exam type.
	 */
	public String type;
	/**
	 * Leaves title null and level, id and parentId at 0, so such a node renders with the level 0
	 * rules.
	 */
	public TreeNode(){
		hideBranch = false;
		expandable = false;
		expanded = false;
	}
	/**
	 * hideBranch is not set here and keeps its default of false.
	 */
	public TreeNode(String title, int level, int id, int parentId, boolean
			expandable, boolean expanded){
        this.title = title;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.expandable = expandable;
        this.expanded = expanded;
    }

    public void setExpanded(boolean expand){
        this.expanded = expand;
    }
	public boolean isExpanded(){
        return this.expanded;
    }
    public String getTitle(){
        return title;
    }
    public int getLevel(){
        return level;
    }
    public int getId(){
        return id;
    }
    public int getParentId(){
        return parentId;
    }

	// 进度；
	public float progress;

	// 是否隐藏主干；
	public boolean hideBranch;

	public boolean isExpandable(){
        return expandable;
    }
}

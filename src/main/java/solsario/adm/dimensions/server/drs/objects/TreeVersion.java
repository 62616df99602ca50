package solsario.adm.dimensions.server.drs.objects;

/**
 * A version of a tree (an item or a directory) in the repository forest: the
 * tree, its class and specification, the version number, the forest version
 * it belongs to and the change set that made it.
 */
public class TreeVersion
{
    private long forestVersion;
    private long changeSetUid;
    private long treeUid;
    private int treeClass;
    private long treeVersion;
    private String treeSpec;

    public TreeVersion() { }

    public long getForestVersion() { return forestVersion; }

    public void setForestVersion(long forestVersion) { this.forestVersion = forestVersion; }

    public long getChangeSetUid() { return changeSetUid; }

    public void setChangeSetUid(long changeSetUid) { this.changeSetUid = changeSetUid; }

    public long getTreeUid() { return treeUid; }

    public void setTreeUid(long treeUid) { this.treeUid = treeUid; }

    /**
     * @return the server class number of the tree (item or directory)
     */
    public int getTreeClass() { return treeClass; }

    public void setTreeClass(int treeClass) { this.treeClass = treeClass; }

    public long getTreeVersion() { return treeVersion; }

    public void setTreeVersion(long treeVersion) { this.treeVersion = treeVersion; }

    public String getTreeSpec() { return treeSpec; }

    public void setTreeSpec(String treeSpec) { this.treeSpec = treeSpec; }
}

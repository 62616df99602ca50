package solsario.adm.dimensions.server.drs.objects;

import java.util.Date;

import solsario.adm.dimensions.objects.TypeUtils;
import solsario.adm.dimensions.objects.core.AdmBaseId;
import solsario.adm.dimensions.objects.core.AdmSpec;
import solsario.adm.dimensions.objects.core.AdmUid;
import solsario.adm.dimensions.server.core.Constants;

/**
 * A version of a file or folder in the repository: the tree version it is,
 * with its name and path, the file version's own UID and the change set,
 * user and date that made it.
 */
public class FileVersion
{
    private final TreeVersion treeVersion;
    private String name;
    private String path;
    private long uid;
    private long specUid;
    private String user;
    private Date date;
    private boolean root;

    public FileVersion()
    {
        this(new TreeVersion());
    }

    public FileVersion(TreeVersion treeVersion)
    {
        this.treeVersion = treeVersion;
    }

    public TreeVersion getTreeVersion() { return treeVersion; }

    public int getTreeClass() { return treeVersion.getTreeClass(); }

    public long getTreeUid() { return treeVersion.getTreeUid(); }

    public String getTreeSpec() { return treeVersion.getTreeSpec(); }

    public long getForestVersion() { return treeVersion.getForestVersion(); }

    public long getChangesetUid() { return treeVersion.getChangeSetUid(); }

    /**
     * @return the UID id of the tree, carrying its specification as twin when known
     */
    public AdmBaseId getAdmBaseId()
    {
        Class<?> objClass = TypeUtils.getClassFromInt(getTreeClass());
        AdmUid id = new AdmUid(getTreeUid(), objClass);
        if (getTreeSpec() != null) {
            id.setTwin(new AdmSpec(getTreeSpec(), objClass));
        }
        return id;
    }

    public boolean isFile() { return getTreeClass() == Constants.ITEM_CLASS; }

    public boolean isFolder() { return getTreeClass() == Constants.DIRECTORY_CLASS; }

    public boolean isRoot() { return root; }

    public void setRoot(boolean root) { this.root = root; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public long getUid() { return uid; }

    public void setUid(long uid) { this.uid = uid; }

    public long getSpecUid() { return specUid; }

    public void setSpecUid(long specUid) { this.specUid = specUid; }

    public String getUser() { return user; }

    public void setUser(String user) { this.user = user; }

    public Date getDate() { return date; }

    public void setDate(Date date) { this.date = date; }
}

package solsario.adm.dimensions.server.drs.objects;

public class TreeVersion {
    public TreeVersion() {
    }
    public long getForestVersion() {
        return 0L;
    }
    public long getChangeSetUid() {
        return 0L;
    }
    public long getTreeUid() {
        return 0L;
    }
    public int getTreeClass() {
        return 0;
    }
    public long getTreeVersion() {
        return 0L;
    }
    public String getTreeSpec() {
        return null;
    }
    public void setTreeUid(long p0) {
    }
    public void setTreeSpec(String p0) {
    }
    public void setTreeClass(int p0) {
    }
}

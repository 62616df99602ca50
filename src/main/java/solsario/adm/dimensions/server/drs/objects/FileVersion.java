package solsario.adm.dimensions.server.drs.objects;

public class FileVersion {
    public FileVersion() {
    }
    public FileVersion(solsario.adm.dimensions.server.drs.objects.TreeVersion p0) {
    }
    public int getTreeClass() {
        return 0;
    }
    public long getTreeUid() {
        return 0L;
    }
    public solsario.adm.dimensions.objects.core.AdmBaseId getAdmBaseId() {
        return null;
    }
    public boolean isFile() {
        return false;
    }
    public boolean isFolder() {
        return false;
    }
    public long getForestVersion() {
        return 0L;
    }
    public String getTreeSpec() {
        return null;
    }
    public solsario.adm.dimensions.server.drs.objects.TreeVersion getTreeVersion() {
        return null;
    }
    public boolean isRoot() {
        return false;
    }
    public String getName() {
        return null;
    }
    public String getPath() {
        return null;
    }
    public long getUid() {
        return 0L;
    }
    public long getSpecUid() {
        return 0L;
    }
    public String getUser() {
        return null;
    }
    public java.util.Date getDate() {
        return null;
    }
    public long getChangesetUid() {
        return 0L;
    }
    public void setUid(long p0) {
    }
}

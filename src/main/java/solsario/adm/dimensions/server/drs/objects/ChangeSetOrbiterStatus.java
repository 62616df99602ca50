package solsario.adm.dimensions.server.drs.objects;

public interface ChangeSetOrbiterStatus {
    int getBuildStatus();
    int getReviewStatus();
    String getBaseUrl();
    String getPeerReviewSuffixUrl();
    String getChangesetDetailsSuffixUrl();
}

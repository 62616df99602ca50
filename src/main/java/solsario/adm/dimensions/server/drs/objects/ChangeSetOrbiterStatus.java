package solsario.adm.dimensions.server.drs.objects;

/**
 * The build and review statuses of a change set, with the links to its details and peer review.
 */
public interface ChangeSetOrbiterStatus {
	int getBuildStatus();
	int getReviewStatus();
	String getBaseUrl();
	String getPeerReviewSuffixUrl();
	String getChangesetDetailsSuffixUrl();
}

/*
 * Contract for running batch operations: a bit-flag mode, attribute prefetch by attribute number,
 * promote and demote, and deployment submission and rollback. Every operation reports its outcome
 * as a DimensionsResult.
 */
package com.fenmemex.dmclient.api;

public interface BulkOperator {

	// constants for setMode
	public static final int MODE_CARRYONAFTERFAIL = 0x1;
	/**
	 * Mode flags are separate bits, so both can be set together, e.g. 0x1 | 0x2 gives 0x3.
	 */
	public static final int MODE_QUERYONLYUNCACHED = 0x2;
	
	// accessors for mode
	public int getMode();
	public void setMode(int mode);
	
	// attribute queries
    public void queryAttribute(int attribNum);
	public void queryAttribute(int attribNums[]);
	
	// promotion / demotion / deployment / rollback
	public DimensionsResult promote(final String relSpec, final String targetState, 
			boolean syncTree, final Project project);
	
	public DimensionsResult promote(PromotionDetails details);
	
	public DimensionsResult demote(PromotionDetails details);
	
	public DimensionsResult submitDeployment(DeploymentDetails details);
	
	public DimensionsResult submitRollback(DeploymentDetails details);	
}

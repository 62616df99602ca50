/*
 * Runs server commands over a fixed list of client objects given at construction: fetching
 * attributes in bulk, promoting, demoting, and submitting deployments or rollbacks. Each public
 * operation binds a connection to the current thread, unwraps the client objects to their
 * underlying server objects, and fills a named command's attributes from the arguments. It then
 * executes the command and unbinds the connection in a finally block. Server failures are handed
 * to ExceptionHandler, and the result-returning operations return null if the handler returns.
 * Attribute queries use the connection given to the constructor, while the lifecycle commands bind
 * the connection of the first object in the list.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmfile.dto.Pair;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * Implementation of {@link BulkOperator}.
 */
class BulkOperatorImpl implements BulkOperator {
	/**
	 * Connection bound to the thread by queryAttribute and returned by getConn; the promote,
	 * demote, deploy and rollback commands bind the first object's connection instead.
	 */
	private DimensionsConnectionImpl conn;
	/**
	 * Objects every operation acts on; the constructor stores the caller's list as given, so later
	 * changes the caller makes to it are seen here.
	 */
	protected List objects;
	/**
	 * Held for callers through getMode and setMode; none of the operations below read it.
	 */
	private int mode;

	BulkOperatorImpl(DimensionsConnectionImpl conn, List objects) {
		this.conn = conn;
		this.objects = objects;
	}

	@Override
	public int getMode() {
		return mode;
	}

	@Override
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void queryAttribute(int attrNum) {
		// Wraps the single number in a one-element array, e.g. 7 becomes {7}, so both overloads
		// share one code path.
		queryAttribute(new int[] { attrNum });
	}

	@Override
	public void queryAttribute(int[] attrNums) {
		// Whatever setThreadConnection returns is passed back to unsetThreadConnection in the
		// finally block, which runs even on the early return below or on a failure.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(conn);
		try {
			// A null or empty list returns at once, before any attribute lookup or command is
			// built.
			if (getObjects() == null || getObjects().size() <= 0)
				return;

			// choose 1st object to resolve attributes 
			DariusObjectImpl dariusObjectImpl = null;
			Object firstObj = getObjects().get(0); 
			
			// The first element may be a wrapper; its wrapped object is used instead, so the scope
			// comes from the underlying object.
			if (firstObj instanceof DimensionsRelatedObject) {
				dariusObjectImpl = (DariusObjectImpl) (((DimensionsRelatedObject) firstObj).getObject());
			} else if (firstObj instanceof DariusObjectImpl) {
				dariusObjectImpl = (DariusObjectImpl) firstObj;
			 }
			// Attribute numbers are turned into names once, using the first object's scope, and
			// those same names are requested for every object in the list.
			List attrNames = conn.getAttributeMapper().getAttributeName(attrNums, dariusObjectImpl.getObjectScope());
			// The command runs once over the whole unwrapped list, with the super-query flag set
			// to true; the value returned by execute is not kept here.
			Cmd cmd = AdmCmd.getCmd("WithAttrs.Get", convertDMClientToDariusObjects(getObjects()));
			cmd.setAttrValue("-CmdArguments.attributeNames", attrNames);
			cmd.setAttrValue("-CmdArguments.use_super_query", Boolean.TRUE);
			cmd.execute();
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
	}

	/**
	 * This method will remove the wrapper (DimensionRelatedObject) around objects if required
	 * @param dmclientObjects the dmclient objects to convert
	 * @return a list of darius objects to be used in the studio commands
	 */
	protected static List convertDMClientToDariusObjects(List dmclientObjects) {
		// Builds a new list; the input list is left unchanged.
		List dariusObjects = new ArrayList();
		for (int i = 0; i < dmclientObjects.size(); i++) {
			// A direct object contributes its own server object and a wrapper contributes the
			// server object of what it wraps; elements of any other type are skipped, so the
			// result can be shorter than the input.
			if (dmclientObjects.get(i) instanceof DariusObjectImpl) {
				dariusObjects.add(((DariusObjectImpl) dmclientObjects.get(i))
						.getDariusObject());
			} else if (dmclientObjects.get(i) instanceof DimensionsRelatedObject) {
				DariusObjectImpl implObject = (DariusObjectImpl) ((DimensionsRelatedObject) dmclientObjects.get(i)).getObject();
				dariusObjects.add(implObject.getDariusObject());
			}
		}

		return dariusObjects;
	}

	/**
	 * Getter for conn
	 * @return Returns the conn.
	 */
	protected DimensionsConnectionImpl getConn() {
		return conn;
	}

	/**
	 * Getter for objects
	 * @return Returns the objects.
	 */
	protected List getObjects() {
		return objects;
	}
	
	/**
	 * Utility method to govern the behavior when a request or change document is on the list of objects 
	 * 
	 * @return true if the list of objects contains a request
	 */
	private boolean containsRequests(){
		// Becomes true once any element is a Request.
		boolean containsChangeDocuments = false;
		// Scans from the last element down; setting i to -1 ends the loop at the first Request
		// found. An empty list gives false.
		for (int i = getObjects().size()-1;i>-1; i--){
			if (getObjects().get(i) instanceof Request){
				containsChangeDocuments = true;
				i=-1;
			}
		}
		return containsChangeDocuments;
	}
	
	/**
	 * Utility method validate all elements of the list
	 * @return true if all elements are wrapped or darius objects of the same class
	 */
	private boolean validateObjects(){
		// An empty list counts as valid.
		boolean isValid = true;
		Class firstObjClass = null;
		for (int i = 0; i < getObjects().size(); i++) {
			Object obj = getObjects().get(i);
			// Each element must be a direct object or a wrapper; the first failure sets the result
			// false and moves i past the end to stop the loop.
			if(!((obj instanceof DariusObjectImpl) | (obj instanceof DimensionsRelatedObject))) {
				isValid = false;
				i = getObjects().size();
			} else if(i == 0) {
				// The first element's exact runtime class becomes the reference; a subclass counts
				// as a different class, so a mix of wrappers and direct objects also fails.
				firstObjClass = obj.getClass();
			} else if (!firstObjClass.equals(obj.getClass())) {
				isValid = false;
				i = getObjects().size();
			}
		}
		return isValid;
	}

	@Override
	public DimensionsResult promote(String comment, String stage, boolean promoteChildRequests, Project project) {
		// Stays null unless the command executes.
		DimensionsResult result = null;
		// Null until the thread binding happens, so a failure before that point passes null to
		// unsetThreadConnection.
		DimensionsConnection dc = null;
		try {
			Cmd cmd = AdmCmd.getCmd("Actionable.PromoteToStage");
			// Empty or null input and an unsupported first element throw unchecked exceptions that
			// the AdmException handler does not catch, so they reach the caller.
			if (objects == null || objects.size() == 0)
				throw new IllegalArgumentException("Error: Empty input received.");
			// Only the first element's type is checked; every element is later cast to
			// DariusLcObjectImpl.
			if ((!(objects.get(0) instanceof ItemRevision)) && (!(objects.get(0) instanceof Request) &&
			 (!(objects.get(0) instanceof Baseline)))) {
				throw new UnsupportedOperationException("Error: Promote is allowed only for Items, Baselines or Requests.");
			}

			// One object goes in the single-object attribute; two or more go as a list in the same
			// order, e.g. three revisions give a three-element AdmObjectList.
			if (objects.size() == 1) {
				cmd.setAttrValue("-CmdArguments.AdmObject", ((DariusLcObjectImpl) objects.get(0)).getDariusObject());
			} else {
				List<AdmObject> list = new ArrayList<AdmObject> ();
				for (int i = 0; i < objects.size(); i++) {
					list.add(((DariusLcObjectImpl) objects.get(i)).getDariusObject());
				}				
				cmd.setAttrValue("-CmdArguments.AdmObjectList", list);
			}

			// The connection bound here comes from the first object, not from the conn field.
			dc = DimensionsConnectionManager.setThreadConnection(((DariusLcObjectImpl) objects.get(0)).getConnection());
			cmd.setAttrValue("-AdmAttrNames.stage_id", stage);

			// Project, comment and child traversal are set only when given; a false
			// promoteChildRequests leaves the attribute unset rather than sending false.
			if (project != null) {
				cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) project).getDariusObject());
			}

			if (comment != null) {
				cmd.setAttrValue("-CmdArguments.comment", comment);
			}

			if (promoteChildRequests) {
				cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", Boolean.TRUE);
			}

			Object res = cmd.execute();
			// The command's return value is kept only as its string form.
			result = new DimensionsResult(res.toString());
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}
	
	@Override
	public DimensionsResult promote(PromotionDetails promotionDetails) {
		
		DimensionsResult result = null;
		DimensionsConnection dc = null;
		try {
			Cmd cmd = AdmCmd.getCmd("Actionable.PromoteToStage");
			if (objects == null || objects.size() == 0)
				throw new IllegalArgumentException("Error: Empty input received.");
			if ((!(objects.get(0) instanceof ItemRevision)) && (!(objects.get(0) instanceof Request) &&
			 (!(objects.get(0) instanceof Baseline)))) {
				throw new UnsupportedOperationException("Error: Promote is allowed only for Items, Baselines or Requests.");
			}

			if (objects.size() == 1) {
				cmd.setAttrValue("-CmdArguments.AdmObject", ((DariusLcObjectImpl) objects.get(0)).getDariusObject());
			} else {
				List<AdmObject> list = new ArrayList<AdmObject> ();
				for (int i = 0; i < objects.size(); i++) {
					list.add(((DariusLcObjectImpl) objects.get(i)).getDariusObject());
				}				
				cmd.setAttrValue("-CmdArguments.AdmObjectList", list);
			}
			dc = DimensionsConnectionManager.setThreadConnection(((DariusLcObjectImpl) objects.get(0)).getConnection());
			
			// File areas are unwrapped in order and sent as deploy areas; a null list leaves the
			// attribute unset, while an empty list sends an empty list.
			List<FileArea> fileAreas = promotionDetails.getFileAreas();
			if (fileAreas != null) {
				List<AdmObject> areas = new ArrayList<AdmObject>();
				for (int i = 0; i < fileAreas.size(); i++) {
					areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
				}				
				cmd.setAttrValue("-CmdArguments.deploy_areas", areas);					
			} 

			// Unlike the other overload, the stage is optional here and is left unset when null.
			if (promotionDetails.getStage() != null){
				cmd.setAttrValue("-AdmAttrNames.stage_id", promotionDetails.getStage());
			}
			
			if (promotionDetails.getProject() != null) {
				cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) promotionDetails.getProject()).getDariusObject());
			}

			if (promotionDetails.getComment() != null) {
				cmd.setAttrValue("-CmdArguments.comment", promotionDetails.getComment());
			}
			
			// Child traversal and deploy take the details' own Boolean values, so an explicit
			// false is sent, while null leaves them unset.
			if (promotionDetails.getTraverseChild() != null) {
				cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", promotionDetails.getTraverseChild());
			}
			
			if (promotionDetails.getDeploy() != null) {
				cmd.setAttrValue("-AdmAttrNames.deploy", promotionDetails.getDeploy());
			}

			// The start time is sent as an ISO 8601 string.
			if(promotionDetails.getDeployStartTime() != null ) {
				cmd.setAttrValue("-CmdArguments.schedDatetime", 
						DimensionsUtils.convertDateToISO8601(promotionDetails.getDeployStartTime()));
			}

			// The process name and the component-to-version names are set without a null check, so
			// null values are sent as they are.
			cmd.setAttrValue("-CmdArguments.sda_process", promotionDetails.getSdaProcessName());

			// A deploy component is sent only when both its name and version are present, as a
			// name-version pair; if either is missing, it is left out.
			if (promotionDetails.getSdaDeployComponentName() != null &&
				promotionDetails.getSdaDeployVersionName() != null) {
				Pair<String,String> deployComponent = new Pair<String, String>(
												promotionDetails.getSdaDeployComponentName(),
												promotionDetails.getSdaDeployVersionName());
				cmd.setAttrValue("-CmdArguments.sda_deploy_component", deployComponent);
			}
						
			cmd.setAttrValue("-CmdArguments.sda_components", 
				promotionDetails.getSdaComponentToVersionNames());

			Object res = cmd.execute();
			result = new DimensionsResult(res.toString());
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
		
	}
	
	@Override
	public DimensionsResult demote(PromotionDetails demotionDetails) {
		
		DimensionsResult result = null;
		DimensionsConnection dc = null;
		try {
			// Mirrors the details-based promote using the demote command, but sends no deploy
			// component pair.
			Cmd cmd = AdmCmd.getCmd("Actionable.DemoteToStage");
			if (objects == null || objects.size() == 0)
				throw new IllegalArgumentException("Error: Empty input received.");
			if ((!(objects.get(0) instanceof ItemRevision)) && (!(objects.get(0) instanceof Request) &&
			 (!(objects.get(0) instanceof Baseline)))) {
				throw new UnsupportedOperationException("Error: Demote is allowed only for Items, Baselines or Requests.");
			}

			if (objects.size() == 1) {
				cmd.setAttrValue("-CmdArguments.AdmObject", ((DariusLcObjectImpl) objects.get(0)).getDariusObject());
			} else {
				List<AdmObject> list = new ArrayList<AdmObject> ();
				for (int i = 0; i < objects.size(); i++) {
					list.add(((DariusLcObjectImpl) objects.get(i)).getDariusObject());
				}				
				cmd.setAttrValue("-CmdArguments.AdmObjectList", list);
			}
			dc = DimensionsConnectionManager.setThreadConnection(((DariusLcObjectImpl) objects.get(0)).getConnection());
			
			List<FileArea> fileAreas = demotionDetails.getFileAreas();
			if (fileAreas != null) {
				List<AdmObject> areas = new ArrayList<AdmObject>();
				for (int i = 0; i < fileAreas.size(); i++) {
					areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
				}				
				cmd.setAttrValue("-CmdArguments.deploy_areas", areas);					
			} 

			if (demotionDetails.getStage() != null){
				cmd.setAttrValue("-AdmAttrNames.stage_id", demotionDetails.getStage());
			}
			
			if (demotionDetails.getProject() != null) {
				cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) demotionDetails.getProject()).getDariusObject());
			}

			if (demotionDetails.getComment() != null) {
				cmd.setAttrValue("-CmdArguments.comment", demotionDetails.getComment());
			}
			
			if (demotionDetails.getTraverseChild() != null) {
				cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", demotionDetails.getTraverseChild());
			}
			
			if (demotionDetails.getDeploy() != null) {
				cmd.setAttrValue("-AdmAttrNames.deploy", demotionDetails.getDeploy());
			}

			if(demotionDetails.getDeployStartTime() != null ) {
				cmd.setAttrValue("-CmdArguments.schedDatetime", 
						DimensionsUtils.convertDateToISO8601(demotionDetails.getDeployStartTime()));
			}

			cmd.setAttrValue("-CmdArguments.sda_process", demotionDetails.getSdaProcessName());

			cmd.setAttrValue("-CmdArguments.sda_components", 
				demotionDetails.getSdaComponentToVersionNames());

			Object res = cmd.execute();
			result = new DimensionsResult(res.toString());
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}
	
	@Override
	public DimensionsResult submitDeployment(DeploymentDetails submitDeployDetails) {
		DimensionsResult result = null;
		DimensionsConnection dc = null;
		try {
			// Same input checks and object handling as promote; this command takes no stage, and
			// its child traversal flag comes from getTraverseChildRequests.
			Cmd cmd = AdmCmd.getCmd("Actionable.DeployToAreas");
			if (objects == null || objects.size() == 0) {
				throw new IllegalArgumentException("Error: Empty input received.");
			}
			if ((!(objects.get(0) instanceof ItemRevision)) && (
					!(objects.get(0) instanceof Request) &&
					(!(objects.get(0) instanceof Baseline)))) {
				throw new UnsupportedOperationException(
					"Error: Submit Deploy is allowed only for Items, Baselines or Requests.");
			}

			if (objects.size() == 1) {
				cmd.setAttrValue("-CmdArguments.AdmObject", ((DariusLcObjectImpl) objects.get(0)).getDariusObject());
			} else {
				List<AdmObject> list = new ArrayList<AdmObject>();
				for (int i = 0; i < objects.size(); i++) {
					list.add(((DariusLcObjectImpl) objects.get(i)).getDariusObject());
				}
				cmd.setAttrValue("-CmdArguments.AdmObjectList", list);
			}
			dc = DimensionsConnectionManager.setThreadConnection(((DariusLcObjectImpl) objects.get(0)).getConnection());
			
			List<FileArea> fileAreas = submitDeployDetails.getFileAreas();
			if (fileAreas != null) {
				List<AdmObject> areas = new ArrayList<AdmObject>();
				for (int i = 0; i < fileAreas.size(); i++) {
					areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
				}
				cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
			}

			if (submitDeployDetails.getProject() != null) {
				cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) submitDeployDetails.getProject()).getDariusObject());
			}

			if (submitDeployDetails.getComment() != null) {
				cmd.setAttrValue("-CmdArguments.comment", submitDeployDetails.getComment());
			}

			if (submitDeployDetails.getTraverseChildRequests() != null) {
				cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
					submitDeployDetails.getTraverseChildRequests());
			}

			if(submitDeployDetails.getDeployStartTime() != null ) {
				cmd.setAttrValue("-CmdArguments.schedDatetime", 
						DimensionsUtils.convertDateToISO8601(submitDeployDetails.getDeployStartTime()));
			}

			Object res = cmd.execute();
			result = new DimensionsResult(res.toString());
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}

	@Override
	public DimensionsResult submitRollback(DeploymentDetails submitRollbackDetails) {
		DimensionsResult result = null;
		DimensionsConnection dc = null;
		try {
			// Same shape as submitDeployment, but runs the rollback command and uses its own error
			// message.
			Cmd cmd = AdmCmd.getCmd("Actionable.RollbackFromAreas");
			if (objects == null || objects.size() == 0) {
				throw new IllegalArgumentException("Error: Empty input received.");
			}
			if ((!(objects.get(0) instanceof ItemRevision)) && (
					!(objects.get(0) instanceof Request) &&
					(!(objects.get(0) instanceof Baseline)))) {
				throw new UnsupportedOperationException(
					"Error: Submit Rollback is allowed only for Items, Baselines or Requests.");
			}

			if (objects.size() == 1) {
				cmd.setAttrValue("-CmdArguments.AdmObject", ((DariusLcObjectImpl) objects.get(0)).getDariusObject());
			} else {
				List<AdmObject> list = new ArrayList<AdmObject>();
				for (int i = 0; i < objects.size(); i++) {
					list.add(((DariusLcObjectImpl) objects.get(i)).getDariusObject());
				}
				cmd.setAttrValue("-CmdArguments.AdmObjectList", list);
			}
			dc = DimensionsConnectionManager.setThreadConnection(((DariusLcObjectImpl) objects.get(0)).getConnection());
			
			List<FileArea> fileAreas = submitRollbackDetails.getFileAreas();
			if (fileAreas != null) {
				List<AdmObject> areas = new ArrayList<AdmObject>();
				for (int i = 0; i < fileAreas.size(); i++) {
					areas.add(((DariusObjectImpl)fileAreas.get(i)).getDariusObject());
				}
				cmd.setAttrValue("-CmdArguments.deploy_areas", areas);
			}

			if (submitRollbackDetails.getProject() != null) {
				cmd.setAttrValue("-CmdArguments.Workset", ((ProjectImpl) submitRollbackDetails.getProject()).getDariusObject());
			}

			if (submitRollbackDetails.getComment() != null) {
				cmd.setAttrValue("-CmdArguments.comment", submitRollbackDetails.getComment());
			}

			if (submitRollbackDetails.getTraverseChildRequests() != null) {
				cmd.setAttrValue("-AdmAttrNames.traverse_child_requests", 
					submitRollbackDetails.getTraverseChildRequests());
			}

			if(submitRollbackDetails.getDeployStartTime() != null ) {
				cmd.setAttrValue("-CmdArguments.schedDatetime", 
						DimensionsUtils.convertDateToISO8601(submitRollbackDetails.getDeployStartTime()));
			}

			Object res = cmd.execute();
			result = new DimensionsResult(res.toString());
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return result;
	}
}

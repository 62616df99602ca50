/*
 * Wraps one DimensionsConnection and answers database-wide queries for attribute definitions,
 * products, lifecycles, requests, users, file areas, groups and secondary requests, returning them
 * as API wrapper objects. Every server call follows the same pattern: bind the connection to the
 * current thread, call AdmLister or AdmGetter, wrap each returned AdmObject in an Impl class built
 * with the same connection, and undo the thread binding in a finally block. An AdmException goes
 * to ExceptionHandler.handleException; if that returns normally, the method returns whatever it
 * had built so far. Lookups of a single product reuse getProducts and scan the result.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.impl.helpers.AdmClassNames;
import com.fenmemex.dmclient.impl.helpers.AdmGetter;
import com.fenmemex.dmclient.impl.helpers.AdmLister;
import com.fenmemex.dmclient.objects.AttributeDefinition;
import com.fenmemex.dmclient.objects.AttributeType;
import com.fenmemex.dmclient.objects.Lifecycle;
import com.fenmemex.dmclient.objects.Product;

import java.util.ArrayList;
import java.util.List;

import solsario.adm.dimensions.objects.ChangeDocument;
import solsario.adm.dimensions.objects.SecChangeDocument;
import solsario.adm.dimensions.objects.WorkSet;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.exception.AdmException;

class DimensionsDatabaseImpl  implements DimensionsDatabase {

	/**
	 * Set once by the constructor; it is bound to the thread for every query and handed to every
	 * wrapper object created here.
	 */
	private DimensionsConnection connection = null;

	DimensionsDatabaseImpl(DimensionsConnection connection) {
		this.connection = connection;
	}
	
@Override
public List<AttributeDefinition> getAttributeDefinitions(Class objectClass,
            AttributeType attrType) {
        // Delegates with allDetails set to false, so only the lighter form of each definition is
        // fetched.
        return getAttributeDefinitionsInternal(objectClass, attrType, false);
	}

/**
     * Same as getAttributeDefinitions, but fetches the definitions with all details.
 */
@Override
public List<AttributeDefinition> getAttributeDefinitionsEx(Class objectClass,
            AttributeType attrType) {
        return getAttributeDefinitionsInternal(objectClass, attrType, true);
    }
    
    
	/**
	 * Shared by both public attribute-definition methods, which differ only in allDetails.
	 * AttributeType.SFSV becomes 1 and every other value, null included, becomes 2. A null
	 * objectClass throws NullPointerException at the first equals, and an unlisted class throws
	 * IllegalArgumentException; both happen before the connection is bound to the thread.
	 */
	private List<AttributeDefinition> getAttributeDefinitionsInternal(
        		Class objectClass, AttributeType attrType, boolean allDetails) {
		
        List<AttributeDefinition> attrDefObjects = new ArrayList<AttributeDefinition>();
		List attrDefs = null;
        Class dariusClass = null;;
		// The class chain below maps API classes to ADM classes; WorkSet and Project both map to
		// the project class, so they return the same definitions.
		int attrTypeInt;
        
        //
        // Convert user class into darius class
        //
        if (objectClass.equals(Request.class))
            dariusClass = AdmClassNames.ADM_REQUEST_CLASS;
        else if (objectClass.equals (Baseline.class))
            dariusClass = AdmClassNames.ADM_BASELINE_CLASS;
        else if (objectClass.equals (ItemRevision.class))
            dariusClass = AdmClassNames.ADM_ITEM_CLASS;
        else if (objectClass.equals (WorkSet.class) || objectClass.equals(Project.class))
            dariusClass = AdmClassNames.ADM_PROJECT_CLASS;
        else if (objectClass.equals(Part.class))
            dariusClass = AdmClassNames.ADM_DESIGN_PART_CLASS;
        else
            throw new IllegalArgumentException("Invalid argument specified for objectClass.");
        
        //
        // Convert user attribute type into darius type.
        //
		attrTypeInt = (AttributeType.SFSV == attrType) ? 1 : 2;
		// The value returned here is passed to unsetThreadConnection in the finally block, so the
		// binding is undone even when the lister throws.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			attrDefs = AdmLister.getAttributeDefinitionList(dariusClass, attrTypeInt, allDetails);
			// Each raw list element is cast to AdmObject; an element of another type throws
			// ClassCastException, which the catch below does not handle.
			for (int i = 0; i < attrDefs.size(); i++)
				attrDefObjects.add(new AttributeDefinitionImpl (
					(AdmObject)attrDefs.get(i), getConnection()));
		} catch (AdmException admException) {
			// If handleException returns, execution continues to the return below with a list that
			// may be empty or partly filled.
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return attrDefObjects;
    }

	@Override
	public List<Product> getProducts() {
		List<Product> productObjects = new ArrayList<Product>();
		List products;

		// Same bind, list, wrap and unbind sequence as the attribute-definition query, here with
		// no arguments to the lister.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			products = AdmLister.getProductList();
			for (int i = 0; i < products.size(); i++)
				productObjects.add(new ProductImpl (
					(AdmObject)products.get(i), getConnection()));
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

		return productObjects;
	}

    /**
     * Fetches the full product list from the server on every call and returns the first product
     * whose name equals productId exactly, case included. It returns null when nothing matches; a
     * null productId never matches.
     */
    @Override
    public Product getProduct(String productId) {
        List<Product> products = getProducts();
        for (Product product : products)
            if (product.getName().equals(productId))
                return product;
        return null;
    }

    /**
     * Same linear scan as getProduct, matching on the numeric uid instead of the name.
     */
    @Override
    public Product getProductByUid(long uid) {
        List<Product> products = getProducts();
        for (Product product : products)
            if (product.getUid() == uid)
                return product;
        return null;
    }

	@Override
	public List<Lifecycle> getLifecycles() {
		List<Lifecycle> lifecycleObjects = new ArrayList<Lifecycle>();
		List lifecycles;

		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			lifecycles = AdmLister.getLifecycleList();
			for (int i = 0; i < lifecycles.size(); i++)
				lifecycleObjects.add(new LifecycleImpl (
					(AdmObject)lifecycles.get(i), getConnection()));
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

		return lifecycleObjects;
	}

	@Override
	public Lifecycle getLifecycle(String lifecycleId) {
		Lifecycle lifecycle = null;

		// Unlike the list methods, this fetches one object directly by id.
		DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
		try {
			AdmObject lcAdmObject = AdmGetter.getLifecycleById(lifecycleId);
			lifecycle = new LifecycleImpl (lcAdmObject, getConnection());
		} catch (AdmException admException) {
			// If the getter fails and handleException returns, lifecycle stays null and null is
			// returned.
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}

		return lifecycle;
	}


	private DimensionsConnection getConnection() {
		return connection;
	}


@Override
public List<Request> getAllRequests(Filter filter) {
	List<Request> changeDocuments = new ArrayList<Request>();
	List chdocs;
	final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	// The query methods need the concrete DimensionsConnectionImpl, both to build the ADM filter
	// and to construct the wrappers.
	DimensionsConnectionImpl conn = (DimensionsConnectionImpl)getConnection();
	try {
		// Passed to the lister empty; nothing is added to it in this class.
		List<String> attrNames = new ArrayList<String>();
		if (filter != null) {
			// Converts the API filter into the ADM filter for the Request type, using the
			// connection.
			solsario.adm.dimensions.objects.collections.Filter darius_filter =
				filter.getDariusFilter(conn, Request.class);
			
			chdocs = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					ChangeDocument.class, darius_filter, attrNames);
			// Copies the total match count found by the ADM query back into the caller's filter
			// range, so the caller can see the full count when results are limited. Only this
			// method does this; the other filtered queries leave the range unchanged.
			filter.range().setMaximumFound(darius_filter.getMaximumFound());
		} else
			chdocs = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					ChangeDocument.class, null, attrNames);
		// Each request wrapper is rebuilt from the object's base id, not from the AdmObject
		// itself.
		for (int i = 0; i < chdocs.size(); i++)
			changeDocuments.add(
				new RequestImpl(((AdmObject) chdocs.get(i)).getAdmBaseId(), conn));
	} catch (AdmException admException) {
        ExceptionHandler.handleException(admException);
	} finally {
        DimensionsConnectionManager.unsetThreadConnection(dc);
	}
	return changeDocuments;
}


@Override
public List<User> getUsers(Filter filter) {
	List<User> users = new ArrayList<User>();
	List userList;
	final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	DimensionsConnectionImpl conn = (DimensionsConnectionImpl)getConnection();
	try {
		List<String> attrNames = new ArrayList<String>();
		if (filter != null) {
			// Queries User children of the base database, filtered when a filter is given and
			// unfiltered otherwise; wrappers are again built from base ids.
			userList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.User.class,
					filter.getDariusFilter(conn, User.class), attrNames);
		} else
			userList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.User.class, null, attrNames);
		
		for (int i = 0; i < userList.size(); i++)
			users.add(new UserImpl(((AdmObject) userList.get(i)).getAdmBaseId(), conn));
	} catch (AdmException admException) {
        ExceptionHandler.handleException(admException);
	} finally {
        DimensionsConnectionManager.unsetThreadConnection(dc);
	}
	return users;
}


@Override
public List<FileArea> getFileArea(Filter filter) {
	List<FileArea> areas = new ArrayList<FileArea>();
	List areaList;
	final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	DimensionsConnectionImpl conn = (DimensionsConnectionImpl)getConnection();
	try {
		List<String> attrNames = new ArrayList<String>();
		if (filter != null) {
			// Same filtered or unfiltered child query as getUsers, for file areas.
			areaList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.FileArea.class,
					filter.getDariusFilter(conn, FileArea.class), attrNames);
		} else
			areaList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.FileArea.class, null, attrNames);
		
		for (int i = 0; i < areaList.size(); i++)
			areas.add(new FileAreaImpl(((AdmObject) areaList.get(i)).getAdmBaseId(), conn));
	} catch (AdmException admException) {
        ExceptionHandler.handleException(admException);
	} finally {
        DimensionsConnectionManager.unsetThreadConnection(dc);
	}
	return areas;
}


@Override
public List<Group> getGroups(Filter filter) {
	List<Group> groups = new ArrayList<Group>();
	List groupList;
	final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	DimensionsConnectionImpl conn = (DimensionsConnectionImpl)getConnection();
	try {
		List<String> attrNames = new ArrayList<String>();
		if (filter != null) {
			// Same filtered or unfiltered child query as getUsers, for groups.
			groupList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.Group.class,
					filter.getDariusFilter(conn, Group.class), attrNames);
		} else
			groupList = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					solsario.adm.dimensions.objects.Group.class, null, attrNames);
		
		for (int i = 0; i < groupList.size(); i++)
			groups.add(new GroupImpl(((AdmObject) groupList.get(i)).getAdmBaseId(), conn));
	} catch (AdmException admException) {
        ExceptionHandler.handleException(admException);
	} finally {
        DimensionsConnectionManager.unsetThreadConnection(dc);
	}
	return groups;
}

@Override
public List<SecRequest> getAllSecRequests(Filter filter) {
	List<SecRequest> secChangeDocuments = new ArrayList<SecRequest>();
	List secchdocs;
	final DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
	DimensionsConnectionImpl conn = (DimensionsConnectionImpl)getConnection();
	try {
		List<String> attrNames = new ArrayList<String>();
		if (filter != null) {
			// Same pattern as getAllRequests for secondary change documents, but the filter's
			// maximum-found count is not copied back here.
			secchdocs = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
					SecChangeDocument.class,
					filter.getDariusFilter(conn, SecRequest.class), attrNames);
			} else {
				secchdocs = AdmLister.queryChildren(AdmGetter.getBaseDatabase(),
						SecChangeDocument.class, null, attrNames);
			}
			for (int i = 0; i < secchdocs.size(); i++)
				secChangeDocuments.add(
						new SecRequestImpl(((AdmObject) secchdocs.get(i)).getAdmBaseId(), conn));
		} catch (AdmException admException) {
			ExceptionHandler.handleException(admException);
		} finally {
			DimensionsConnectionManager.unsetThreadConnection(dc);
		}
		return secChangeDocuments;
	}

	
}

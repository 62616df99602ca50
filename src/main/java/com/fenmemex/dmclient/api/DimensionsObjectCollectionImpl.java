package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.DimensionsObject;
import com.fenmemex.dmclient.objects.DimensionsObjectDetails;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import solsario.adm.dimensions.objects.core.AdmObject;

/**
 * Abstract base class for classes representing a collection of related Dimensions objects relative to a parent
 * Dimensions object.
 *
 */
abstract class DimensionsObjectCollectionImpl {

    // indicates whether collection has been loaded
    private boolean bLoaded = false;
    // parent object
    private DimensionsObject parent = null;
    // object map
    private Map objMap = null;

    // current connection
    private DimensionsConnection connection = null;

    /**
     * Creates object collection for specified parent
     */
    public DimensionsObjectCollectionImpl(DimensionsObject parent, DimensionsConnection connection) {
        // The parent is required, but a null connection is accepted here and later handed to the
        // thread-connection calls as is.
        if (parent == null) {
            throw new NullPointerException("Error: parent is null");
        }

        this.parent = parent;
        this.connection = connection;
    }

    protected DimensionsConnection getConnection() {
        return connection;
    }

    /**
     * Returns parent object
     *
     * @return parent object
     */
    Object getParent() {
        return parent;
    }

    /**
     * Created lazily and shared by every method below. A TreeMap keeps names in ascending order,
     * so iterator() returns them sorted.
     */
    synchronized Map getObjectMap() {
        if (objMap == null) {
            objMap = new TreeMap();
        }
        return objMap;
    }

    /**
     * Associates object with specified name with a new name.
     *
     * @param oldName old name
     * @param newName new name
     */
    synchronized void renameObject(String oldName, String newName) {
        // If oldName is absent, newName is mapped to null. Lookups treat that as a known name
        // whose object has not been fetched yet.
        Map map = getObjectMap();
        Object collObj = map.remove(oldName);
        map.put(newName, collObj);

    }

    /**
     * Returns current object of specified name.
     *
     * @param name object name
     * @return Dimensions object
     * @exception DimensionsRuntimeException
     */
    protected DimensionsObject getInternal(String name) throws DimensionsRuntimeException {
        // Returns null when the name is not in the collection. It throws only when a known name
        // cannot be fetched.
        if (name == null) {
            throw new NullPointerException("Error: name is null");
        }

        if (!bLoaded) {
            refresh();
        }

        DimensionsObject object = null;;
        // A key with a null value means the name was listed by refresh() but the object has not
        // been built yet. It is fetched once and then cached.
        if (getObjectMap().containsKey(name)) {
            object = (DimensionsObject)getObjectMap().get(name);
            if (object == null) {
                // The value returned by setThreadConnection is passed back to
                // unsetThreadConnection in finally, so the thread's connection is restored even if
                // the fetch throws.
                DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
            try {
                object = getImplObjectByName(name);
            } finally {
                DimensionsConnectionManager.unsetThreadConnection(dc);
            }

            if (object == null) {
                throw new DimensionsRuntimeException("Error: object does not exist");
            }

            getObjectMap().put(name, object);
        }

    }
        return object;
    }

    /**
     * An internal method to be called by implementing classes via the public Add method of a collection.
     *
     * @param name new object name
     * @param details new object details
     * @exception DimensionsRuntimeException
     */
    public DimensionsObject internalAdd(String name, DimensionsObjectDetails details) throws DimensionsRuntimeException {
        if (name == null) {
            throw new NullPointerException("Error: name is null");
        }
        if (details == null) {
            throw new NullPointerException("Error: details is null");
        }

        if (!bLoaded) {
            refresh();
        }

        // Duplicate names are rejected before any create command is run.
        if (getObjectMap().containsKey(name)) {
            throw new DimensionsRuntimeException("Error: object already exists");
        }

        // Create object
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            runCreateCommand(details);

            // Get object
            DimensionsObject dimObj = getImplObjectByName(name);
            // The map is updated only if both the create command and the fetch complete without
            // throwing.
            getObjectMap().put(name, dimObj);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        // If the fetch returned null, the cached entry is null, so getInternal fetches again and
        // throws if the object is still missing.
        return getInternal(name);
    }

    /**
     * Deletes object with specified name.
     *
     * @param name object name
     * @exception DimensionsRuntimeException
     */
    public DimensionsObjectDetails removeInternal(String name) throws DimensionsRuntimeException {
        if (name == null) {
            throw new NullPointerException("Error: name is null");
        }

        if (!bLoaded) {
            refresh();
        }

        // Removing an unknown name is not an error. It returns null without contacting the server.
        if (!getObjectMap().containsKey(name)) {
            return null;
        }
        DimensionsObject object = getInternal(name);
        if (object == null) {
            throw new DimensionsRuntimeException("Error: object " + name + " does not exist");
        }

        DimensionsObjectDetails details = null;

        // Now remove object
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            details = runDeleteCommand(object);
            // The entry is dropped only after runDeleteCommand returns normally. A failed delete
            // leaves the collection unchanged.
            getObjectMap().remove(name);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return details;
    }

    /**
     * Updates object with specified name.
     *
     * @param name object name
     * @param details new object details
     * @exception DimensionsRuntimeException
     */
    public DimensionsObject updateInternal(String name, String newName, DimensionsObjectDetails details)
        throws DimensionsRuntimeException {
        if (name == null) {
            throw new NullPointerException("Error: name is null");
        }
        if (details == null) {
            throw new NullPointerException("Error: details is null");
        }

        if (!bLoaded) {
            refresh();
        }

        // Update object
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // By default this throws UnsupportedOperationException. Only subclasses that override
            // runUpdateCommand support update.
            runUpdateCommand(details);

            // A null newName means the name is unchanged. Otherwise the old key is removed, but
            // only after the update command has succeeded.
            if (newName == null) {
                newName = name;
            } else {
                // Remove entry for old name
                getObjectMap().remove(name);
            }

            // Get object
            DimensionsObject dimObj = getImplObjectByName(newName);
            getObjectMap().put(newName, dimObj);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }

        return getInternal(newName);
    }

    /**
     * Returns an iterator over the names in this collection.
     *
     * @return iterator
     * @exception DimensionsRuntimeException
     */
    public Iterator iterator() throws DimensionsRuntimeException {
        if (!bLoaded) {
            refresh();
        }
        return getObjectMap().keySet().iterator();
    }

    /**
     * Returns the number of objects in this collection.
     *
     * @return number of objects
     * @exception DimensionsRuntimeException
     */
    public int size() throws DimensionsRuntimeException {
        if (!bLoaded) {
            refresh();
        }

        return getObjectMap().size();
    }

    /**
     * Refreshes the collection from the database, discarding any changes held locally.
     *
     * @exception DimensionsRuntimeException
     */
    public void refresh() throws DimensionsRuntimeException {
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        try {
            // The flag is cleared before reloading, so a failure partway through leaves the
            // collection unloaded and the next access retries.
            bLoaded = false;
            getObjectMap().clear();

            // A null list leaves the collection unloaded, so every later access reloads it. An
            // empty list counts as loaded with no entries.
            List objects = getObjectList();
            if (objects != null && objects.size() > 0) {
                Iterator it = objects.iterator();
                while (it.hasNext()) {
                    AdmObject admObj = (AdmObject)it.next();
                    String name = getObjectName(admObj);
                    // Only names are stored here; objects are fetched on demand by getInternal. A
                    // null name makes TreeMap throw NullPointerException.
                    getObjectMap().put(name, null);
                }
            }

            if (objects != null) {
                bLoaded = true;
            }

        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }

    protected abstract void runCreateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException;

    protected void runUpdateCommand(DimensionsObjectDetails details) throws DimensionsRuntimeException {
        throw new UnsupportedOperationException("Update is not supported for this object");
    }

    protected abstract DimensionsObjectDetails runDeleteCommand(DimensionsObject object) throws DimensionsRuntimeException;

    protected abstract DimensionsObject getImplObjectByName(String name) throws DimensionsRuntimeException;

    protected abstract List getObjectList() throws DimensionsRuntimeException;

    protected abstract String getObjectName(AdmObject admObj) throws DimensionsRuntimeException;
}

/*
 * Exposes a validset's rows as a java.util.List while storing them column by column: columns holds
 * one value list per column, and row i is the i-th value of each of them. The row count is the
 * length of the display-order attribute. size() loads the data lazily through refresh, and get,
 * set, add and remove check their index against size(), so the first access always loads. Each
 * change is first sent to the server as a one-row WithAttrs.Update command by updateValues and
 * then mirrored into the local column lists and numRows, without reloading.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.collections.ValidSetRows;
import com.fenmemex.dmclient.impl.helpers.AdmCmdRunner;
import com.fenmemex.dmclient.objects.ValidSet;
import com.fenmemex.dmclient.objects.ValidSetRowDetails;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solsario.adm.dimensions.cmds.AdmCmd;
import solsario.adm.dimensions.cmds.AdmResult;
import solsario.adm.dimensions.objects.core.AdmObject;
import solsario.adm.dimensions.util.Debug;
import solsario.adm.exception.AdmException;
import solsario.adm.framework.Cmd;

/**
 * 
 * ValidSetRowsColection represent the rows data that contain all the column values 
 * for a given validset.
 * 
 * Each row in ValidSetRows contains a collection of ValidSetRowDetails
 */
class ValidSetRowsColection extends AbstractList implements ValidSetRows {

    /**
     * Four distinct instances act as an enumeration; equals is not overridden, so comparisons in
     * updateValues are by identity, and each value selects which flag, if any, is set on the
     * update command.
     */
    private static class UpdateOptions {
        public static final UpdateOptions ADD     = new UpdateOptions();
        public static final UpdateOptions UPDATE  = new UpdateOptions();
        public static final UpdateOptions REPLACE = new UpdateOptions();
        public static final UpdateOptions REMOVE  = new UpdateOptions();
    }
    
    private ValidSet validset = null;
    /**
     * numCols and numRows describe the loaded data and are reset to 0 at the start of every
     * refresh.
     */
    private int numCols = 0;
    private int  numRows = 0;
    /**
     * Stays false until a refresh finds at least the display-order attribute, so an empty or
     * failed load is retried on the next size().
     */
    private boolean bLoaded = false;
    
    /**
     * List of columns, where each column is represented by a List 
     * of column row values
     */
    List columns = null;
    
    private DimensionsConnection connection = null;
    
    /**
     * True only while refreshInternal runs, allowing refresh to reuse attribute values already
     * present on the validset's AdmObject.
     */
    private boolean useQueriedRowData = false;
    /**
     * True once add, set or remove has written single-row values onto the validset object.
     */
    private boolean rowValuesWritten = false;
    /**
     * Constructs an ValidSetRows object for the given ValidSet
     * 
     * @param validset The validset
     * @param connection The connection
     * @throws NullPointerException if validset is null
     */
    public ValidSetRowsColection(ValidSet validset, DimensionsConnection connection) {
        super();
        this.connection = connection;
        if(validset == null) {
            throw new NullPointerException("Error: validset is null.");
        }
        this.validset = validset;
    }
    
    protected DimensionsConnection getConnection() {
        return connection;
    }
     
    /**
     * 
     * @param index The ValidSetRow (row) in ValidSetRows (collection) 
     * @return A ValidSetRowDetails (row values) for the given index value
     */
    public Object get(int index) {
        // The row is a new object on each call, so changing it has no effect until it is passed to
        // set or add. A column whose list is too short for the index leaves that column unset:
        // with index 2 and a column holding 2 values, 2 > 2 fails and the column is skipped.
        RangeCheck(index);
        ValidSetRowDetails row = new ValidSetRowDetails();
        for (int i=0; i<numCols; i++) {
            List columnValues = (List)getColumns().get(i);
            if ( columnValues != null && columnValues.size() > index){
                row.setColumnValue(i,(String)columnValues.get(index));
            }
        }
        return row;
    }
    /**
     * 
     * @return The number of ValidSetRowDetails (rows) contained within the ValidSetRows object.
     */
    public int size() {
        ensureRefresh();
        return numRows;
    }
    /**
     * 
     * Replace the element as the row at index
     * 
     * 
     * @param index ValidSetRow index (row index)
     * @param element ValidSetRowDetails 
     * @return ValidSetRowDetails this is the old value that List.set returns.
     * @throws IllegalArgumentException If element is not a ValidSetRowDetails
     * @throws DimensionsRuntimeException
     */
    public Object set(int index, Object element) {
        RangeCheck(index);
        
        if (!(element instanceof ValidSetRowDetails)) {
            throw new IllegalArgumentException("Error: this method accepts only ValidSetRowDetails objects");
        }
        ValidSetRowDetails row = (ValidSetRowDetails)element;
        // The old row is captured before the server update so the caller receives the values as
        // they were before the change.
        Object oldValue = (Object)get(index);
        AdmObject vsObj = ((DimensionsObjectImpl) validset).getAdmObject();
        // The local column lists change only after updateValues returns.
        updateValues(vsObj, index, row, UpdateOptions.UPDATE);
        for (int i=0; i<numCols; i++) {
            List columnValues = (List)getColumns().get(i);
            if ( columnValues != null){
                columnValues.set(index,row.getColumnValue(i));
            }
        }
        return oldValue;
    }
    
    /**
     * 
     * @see java.util.List#add(int, java.lang.Object)
     */
    public void add(int index, Object element) {
        // Unlike RangeCheck, index equal to size() is accepted to allow appending: with 3 rows,
        // index 3 is valid and 4 is rejected.
        if ( (index > size()) || (index < 0) ) {
            throw new IndexOutOfBoundsException("Error: valid set row index is out of bounds (index: " + index + ", number of rows: " + size() + ")");
        }
        if (!(element instanceof ValidSetRowDetails)) {
            throw new IllegalArgumentException("Error: this method accepts only ValidSetRowDetails objects");
        }

        ValidSetRowDetails row = (ValidSetRowDetails)element;
        AdmObject vsObj = ((DimensionsObjectImpl) validset).getAdmObject();
        updateValues(vsObj, index, row, UpdateOptions.ADD);

        for (int i=0; i< numCols; i++) {
            List columnValues = (List)getColumns().get(i);
            // Inserting at the index shifts the later values of every column down by one, keeping
            // the rows aligned.
            columnValues.add(index, row.getColumnValue(i));
        }
        // The count is kept in step by hand because the data is not reloaded after a change.
        numRows++;
    }
    
    /**
     * 
     * @see java.util.List#remove(int)
     */
    public Object remove(int index) {
        RangeCheck(index);
        Object oldValue = (Object)get(index);
        AdmObject vsObj = ((DimensionsObjectImpl) validset).getAdmObject();
        // Removal sends only the display order of the row, with no column values.
        updateValues(vsObj, index, null, UpdateOptions.REMOVE);
        for (int i=0; i<numCols; i++) {
            List columnValues = (List)getColumns().get(i);
            if ( columnValues != null){
                columnValues.remove(index);
            }
        }
        numRows--;
        return oldValue;
    }
    
    void refreshInternal() {
        // The finally block clears the flag even if refresh throws, so any later refresh queries
        // the server.
        useQueriedRowData = true;
        try {
            refresh();
        } finally {
            useQueriedRowData = false;
        }
    }
    
    /**
     * Reloads the data from Dimensions into this.columns
     */
    public void refresh() throws DimensionsRuntimeException {
        // State is cleared before loading, so if loading fails or returns nothing the collection
        // reports zero rows and stays unloaded.
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());
        bLoaded = false;
        columns = null;
        numCols = 0;
        numRows = 0;
        try {
            // This save also happens on the lazy load triggered by the first size().
            validset.save();
            numCols = validset.getColumnCount();            
            AdmObject vsObj = ((DimensionsObjectImpl) validset).getAdmObject();
            // The order of this list fixes the layout of the results: element 0 is the display
            // order and element i+1 is column i.
            List attrList = getValidsetColumnsAttrList(numCols);
            List attrs = new ArrayList();
            boolean needRemoteQuery;
            // Held values are reused only when no row has been written since, because updateValues
            // leaves one-row lists on the AdmObject. Every attribute must be present and
            // non-empty: with 2 columns the list has 3 names, and an empty column 2 gives 2
            // values, so the server is queried.
            if(useQueriedRowData && !rowValuesWritten) {
            	needRemoteQuery = true;
                for(Iterator iter = attrList.iterator(); iter.hasNext(); ) {
                	String attrName = (String) iter.next();
                	List attrValue = (List) vsObj.getAttrValue(attrName);
                	if(attrValue != null && attrValue.size() > 0) {
                		attrs.add(attrValue);
                	}
                }
                needRemoteQuery = (attrList.size() != attrs.size());
            }else {
                needRemoteQuery = true;
            }
            if(needRemoteQuery) {
                // A server query replaces anything collected from the AdmObject.
                attrs = AdmCmd.getAttributeValues(vsObj, attrList, true);
            }
            // A null or empty result returns with bLoaded still false, so the next size() tries
            // again.
            if ( (attrs == null) || (attrs.size() == 0) ) return;
            List displayOrders = (List)attrs.get(0);
            // Example: a display-order list of 5 entries gives 5 rows.
            numRows = displayOrders.size();
            for (int i=0; i<numCols; i++) {
                // Element i+1 of the results becomes column i, skipping the display order at
                // element 0.
                getColumns().add(i, attrs.get(i+1));
            }
            bLoaded = true;
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
    
    /**
     * 
     * @return The columns 
     */
    private List getColumns() {
        if (columns == null) {
            columns = new ArrayList(numCols);
        }
        return columns;
    }
    
    
    /**
     * Updates the column values within ValidSetRowDetails to Dimensions
     */
    private void updateValues(AdmObject validsetObj, int displayOrder, ValidSetRowDetails row, ValidSetRowsColection.UpdateOptions options) throws DimensionsRuntimeException{
        
        List attrList = new ArrayList();
        // The 0-based list index becomes the 1-based display order; index 0 is sent as 1.
        displayOrder = displayOrder + 1;
        List displayOrders = new ArrayList(1);
        displayOrders.add(new Integer(displayOrder));
        // Set before the command runs, since the attributes written below overwrite the
        // AdmObject's values with one-row lists whether or not the command succeeds.
        rowValuesWritten = true;
        
        DimensionsConnection dc = DimensionsConnectionManager.setThreadConnection(getConnection());

        try {
            validsetObj.setAttrValue("-AdmAttrNames.validset_display_order",displayOrders);
            attrList.add("-AdmAttrNames.validset_display_order");
            
            // For add and update, column k is written as a one-element list when numCols is at
            // least k, and is named in the attribute list.
            if (!options.equals(UpdateOptions.REMOVE)) {

                if (numCols>=1) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(0));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column1_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column1_values");
                }
                if (numCols>=2) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(1));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column2_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column2_values");
                }
                if (numCols>=3) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(2));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column3_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column3_values");
                }
                if (numCols>=4) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(3));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column4_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column4_values");
                }
                if (numCols>=5) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(4));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column5_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column5_values");
                }
                if (numCols>=6) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(5));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column6_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column6_values");

                }
                if (numCols>=7) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(6));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column7_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column7_values");
                }
                if (numCols==8) {
                    List columnValues = new ArrayList(1);
                    columnValues.add(row.getColumnValue(7));
                    validsetObj.setAttrValue("-AdmAttrNames.validset_column8_values",columnValues);
                    attrList.add("-AdmAttrNames.validset_column8_values");
                }
            }
            
            // The command updates only the attributes named in attrList; ADD sets no flag, while
            // UPDATE, REPLACE and REMOVE each set their own.
            Cmd cmd = AdmCmd.getCmd("WithAttrs.Update", validsetObj);
            cmd.setAttrValue("-CmdArguments.attributeNames", attrList);

            if (options.equals(UpdateOptions.UPDATE)) {
                cmd.setAttrValue("-CmdArguments.update",Boolean.TRUE);
            }
            if (options.equals(UpdateOptions.REPLACE)) {
                cmd.setAttrValue("-CmdArguments.replace",Boolean.TRUE);
            }
            if (options.equals(UpdateOptions.REMOVE)) {
                cmd.setAttrValue("-CmdArguments.remove",Boolean.TRUE);
            }

            AdmResult admResult = (AdmResult)AdmCmdRunner.executeCommand(cmd);
            // The command's result message goes only to the debug output and is not checked here.
            Debug.println(admResult.getResultMsg());
        } catch (AdmException e) {
            ExceptionHandler.handleException(e);
        } finally {
            DimensionsConnectionManager.unsetThreadConnection(dc);
        }
    }
   
    /**
     * 
     * @param nCols The number of columns
     * @see com.fenmemex.dmclient.objects.ValidSet
     * @return A list of the attribute names for the display order and for each of the columns
     */
    private static List getValidsetColumnsAttrList(int nCols) {
        
        // Example: nCols of 3 gives the display order plus columns 1 to 3; nCols of 0 gives only
        // the display order.
        List attrList = new ArrayList(nCols+1);
        
        attrList.add("-AdmAttrNames.validset_display_order");

        if (nCols >= 1) {
            attrList.add("-AdmAttrNames.validset_column1_values");
        }
        if (nCols >= 2) {
            attrList.add("-AdmAttrNames.validset_column2_values");
        }
        if (nCols >= 3) {
            attrList.add("-AdmAttrNames.validset_column3_values");
        }
        if (nCols >= 4) {
            attrList.add("-AdmAttrNames.validset_column4_values");
        }
        if (nCols >= 5) {
            attrList.add("-AdmAttrNames.validset_column5_values");
        }
        if (nCols >= 6) {
            attrList.add("-AdmAttrNames.validset_column6_values");
        }
        if (nCols >= 7) {
            attrList.add("-AdmAttrNames.validset_column7_values");
        }
        if (nCols == 8) {
            attrList.add("-AdmAttrNames.validset_column8_values");
        }
        return attrList;
    }
 
    /**
     * Used to determine if the index is valid (is within a list of ValidSetRowDetails (row))
     * @param index
     * @throws IndexOutOfBoundsException If the index is not within range.
     */
    private void RangeCheck(int index) {
        // Calling size() here loads the data if it is not yet loaded; valid indexes run from 0 to
        // size() - 1.
        if ( (index >= this.size())  || (index < 0) ) {
            throw new IndexOutOfBoundsException("Error: valid set row index is out of bounds (index: " + index + ", number of rows: " + size() + ")");
        }
    }
    
    /**
     * 
     * Loads the column values if they are not loaded yet
     */
    private void ensureRefresh() {
        // After a successful load, later server changes are not seen until refresh is called
        // explicitly.
        if (bLoaded == false) {
            refresh();
        }
    }
}

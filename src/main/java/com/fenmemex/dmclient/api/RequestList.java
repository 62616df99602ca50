/*
 * Declares a named list of requests, with single and bulk add and remove operations and deletion
 * of a custom list, each returning a DimensionsResult.
 */
package com.fenmemex.dmclient.api;

import java.util.List;

public interface RequestList extends DimensionsArObject {

    // Maximum length for Dimensions request list ID.
    public static final int ID_MAX_LENGTH = 32;


    public List<Request> getRequests();


    public DimensionsResult addRequest(Request request);


    public DimensionsResult addRequests(List<?extends Request> request);


    public DimensionsResult removeRequest(Request Request);


    public DimensionsResult removeRequests( List<?extends Request> request );


    public DimensionsResult deleteCustomList();

}

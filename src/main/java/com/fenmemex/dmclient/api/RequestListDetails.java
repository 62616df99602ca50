package com.fenmemex.dmclient.api;

import java.util.List;

/**
 * The RequestListDetails class provides a means of specifying the information
 * necessary for collections to create new request lists.  
 */
public class RequestListDetails {
    /** The name of the request list to create. */
    private String name;
    
    /** The collection of requests to be in the list. */
    private List             requestList;

    
    /**
     * Constructor
     */
    public RequestListDetails()
    {
    }
    
    /**
     * Constructor
     * 
     * @param name
     *            The name given to the request list.
     */
    public RequestListDetails( String name )
    {
        this.name = name;
    }

    /**
     * Constructor
     * 
     * @param name
     *            The name given to the request list.
     * @param requests
     *            The list of requests for the request list to be created.
     */
    public RequestListDetails( String name, List requests )
    {
        this.name = name;
        // The list is stored by reference and not copied, so later changes by the caller show
        // through. It is a raw List, so element types are not checked here.
        this.requestList = requests;
    }

    /**
     * Sets the name for the RequestListDetails object.
     * 
     * @param name
     *            The desired name of the request list.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Returns the name of the RequestListDetails object.
     * 
     * @return The name of the RequestListDetails object.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the list of requests for the new request list.
     * 
     * @param requestList
     *            a List of requests.
     */
    public void setRequestList( List requestList )
    {
        this.requestList = requestList;
    }

    /**
     * Returns the request list associated with the RequestListDetails object.
     * 
     * @return a List of requests.
     */
    public List getRequestList()
    {
        // Returns the same list instance that was set. This is null after the no-argument or
        // name-only constructor until setRequestList is called.
        return requestList;
    }
}

/*
 * Holds a request provider's uid, name, short name and attribute map, all assigned only in the
 * constructor and read back through plain getters.
 */
package com.fenmemex.dmclient.api;

import com.fenmemex.dmclient.objects.RequestProvider;

import java.util.Map;

class RequestProviderImpl implements RequestProvider {

	private long uid;
	private String name;
	private String shortName;
	private Map attrValues;
	
	
	
	RequestProviderImpl( long uid, String name, String shortName, Map attrValues ) 
	{
		this.uid = uid;
		this.name = name;
		this.shortName = shortName;
		this.attrValues = attrValues;
	}
	
	
	
	@Override
	public String getAttributeValue(String attrName) {
		// A null map gives null for any name. A missing key also gives null, while a non-String
		// value makes the cast throw ClassCastException.
		if ( attrValues != null ) {
			return (String) attrValues.get(attrName);
		}
		else {
			return null;
		}
	}

	
	
	@Override
	public String getName() {
		return name;
	}

	
	
	@Override
	public String getShortName() {
		return shortName;
	}

	
	
	@Override
	public long getUID() {
		return uid;
	}

}

package com.fenmemex.dmclient.api;

import java.util.List;

import solsario.adm.dimensions.objects.collections.Filter;

/**
 * One entry of an object's cache of related objects, kept per related class: the filter the
 * objects were queried with, the related objects and, when they were asked for, the relationships.
 */
class CacheObject {

	/** The filter of the query that filled this entry; null for an unfiltered query. */
	private Filter filter;
	/** The related objects. */
	private List objects;
	/** The relationships to the related objects; null or empty when they were not queried. */
	private List relationships;

	public CacheObject() {
	}

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public List getObjects() {
		return objects;
	}

	public void setObjects(List objects) {
		this.objects = objects;
	}

	public List getRelationships() {
		return relationships;
	}

	public void setRelationships(List relationships) {
		this.relationships = relationships;
	}
}

/*
 * Bulk operator for lifecycle objects that can load their pending users.
 */
package com.fenmemex.dmclient.api;

public interface DimensionsLcBulkOperator extends BulkOperator {
    void queryPendingUsers();
}

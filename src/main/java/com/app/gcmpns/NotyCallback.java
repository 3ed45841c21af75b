/*
 * Callback that receives a GCM registration ID string.
 */
package com.app.gcmpns;

public interface NotyCallback {
    void runRegistationID(String GCMRegistationID);
}

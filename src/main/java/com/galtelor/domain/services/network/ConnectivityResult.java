/*
 * Carries a single connected flag, set by the constructor and read back through isConnected.
 */
package com.galtelor.domain.services.network;

public class ConnectivityResult {

    boolean connected;

    public ConnectivityResult (boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}

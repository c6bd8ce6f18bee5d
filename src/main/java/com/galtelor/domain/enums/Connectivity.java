/*
 * Each connection state carries a fixed int code: 0 for not connected, 1 for Wi-Fi, 2 for mobile.
 */
package com.galtelor.domain.enums;

/**
 * Connection states that NetworkUtil reports.
 */
public enum Connectivity {
    STATUS_NOT_CONNECTED(0), STATUS_WIFI(1), STATUS_MOBILE(2);

    final int status;

    Connectivity(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

package com.galtelor.domain.interfaces;

/**
 * Provides callback methods when request data has loaded in background
 */
public abstract class ResponseHandler{

    /**
     * Request response handler
     * @param data response object
     */
    public abstract void onResponse(Object data);

    /**
     * Request response handler
     * @param page current request page responses corresponding to
     * @param data response object
     */
    public abstract void onResponse(int page, Object data);

    /**
     * Failure request handler
     * @param category current request page responses corresponding to
     */
    public abstract void onFailure(int category);
}

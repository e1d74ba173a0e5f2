/*
 * Contract for a server request: subclasses supply the URL and data, and send by GET or POST.
 */
package com.zennoza.server;

public abstract class BaseRequestServer {

    protected abstract String getRequestUrl();

    protected abstract String getRequestData();

    public abstract String sendGetToServer();

    public abstract String sendPostToServer();
}

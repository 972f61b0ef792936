/*
 * Holds base server addresses: a local one, a ping target, the main API and a development one.
 */
package com.myapp.weimilan.utils;

public interface ServerUrls {
    String LOCAL_SERVER_URL = "http://192.168.5.136:8080/";
    String PING_URL = "http://ping.appserver.example";
    String MAIN_SERVER_URL = "http://www.appserver.example/1.0/";
    String DEV_SERVER_URL = "http://192.168.20.121/ci/1.0/";
}

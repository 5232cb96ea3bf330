package com.belderix.iydtools.net;

/**
 * The app server's addresses. Its base address is the setting iyd.server.url (a JVM system
 * property) where one is given, else the placeholder below.
 */
public class ApiUrls {

    public static final String BASE_URL = System.getProperty("iyd.server.url", "https://server.iyd.invalid");

    public static final String LOGIN_USERINFO = BASE_URL + "/user/login";

    public static final String YUNOS_LOGIN_USERINFO = BASE_URL + "/user/yunos/login";

    public static final String SEARCH_BOOK = BASE_URL + "/search/keyword";
}

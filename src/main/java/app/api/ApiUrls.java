/*
 * Builds the server endpoint strings that the API wrappers post to. A base address comes from the
 * JVM system property "readnote.server", or a built-in default when it is unset. That base is
 * prefixed to fixed paths, which are grouped into user and payment endpoints and book lookup
 * endpoints.
 */
package app.api;

public class ApiUrls {
    private static ApiUrls instance;
    /**
     * Read once, when ApiUrls is initialized, so changing the property afterwards has no effect on
     * any endpoint string.
     */
    private static String baseUrl = System.getProperty("readnote.server", "https://service.example");


    public ApiUrls() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static ApiUrls getInstance() {

        if (instance == null) {
            instance = new ApiUrls();
        }
        return instance;
    }

    /**
     * Each constant is concatenated once, when this nested class is first initialized; OrderApi
     * and UserApi post to these.
     */
    public static class UserUrls {
        public static final String updateUrl = baseUrl + "/union/app/user/update";
        public static final String logoutUserUrl = baseUrl + "/union/app/user/logoutUser";
        /**
         * 登出
         */
        public static final String logoutUrl = baseUrl + "/union/app/user/logout";
        public static final String queryUrl = baseUrl + "/union/app/user/query";
        public static final String createPingppOrderUrl = baseUrl + "/union/app/charge/createPingppOrder";
        public static final String queryOrderInfoUrl = baseUrl + "/union/app/charge/queryOrderInfo";
        public static final String queryMemberItemUrl = baseUrl + "/union/app/item/queryMemberItem";
        public static final String addBackupUrl = baseUrl + "/union/app/user/addBackUpUrl";
        public static final String queryBackupUrlList = baseUrl + "/union/app/user/queryBackUpUrlList";
    }

    /**
     * Book lookup endpoints that BookApi posts to.
     */
    public static class BookUrls {
        public static final String queryIsbnUrl = baseUrl + "/union/app/book/queryIsbn";
        public static final String queryNameUrl = baseUrl + "/union/app/book/queryName";
    }


}

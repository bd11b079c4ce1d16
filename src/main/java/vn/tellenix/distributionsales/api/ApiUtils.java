/*
 * Holds the backend base URLs and hands out API interfaces.
 */
package vn.tellenix.distributionsales.api;

public class ApiUtils {

    public final String VERSION = "/api/v1/";

    /**
     * Read from the backend.url system property, falling back to a built-in address. It must end
     * with a slash because BASE_URL is built by appending to it.
     */
    public static final String BASE_URL_UPLOAD = System.getProperty("backend.url", "https://sales-backend.example/");
    public static final String BASE_URL = BASE_URL_UPLOAD+"api/v1/";
    public static final String SOCKET_CHANNEL = "ConversationChannel";

    public AccountApi getAccountApi() {
        // The empty token is used only if no shared Retrofit exists yet. Otherwise the existing
        // instance is reused with whatever token it was built with.
        return RetrofitClient.getInstance(BASE_URL, "").create(AccountApi.class);
    }
    public void reInstance(String token){
        RetrofitClient.reInstance(BASE_URL, token);
    }

}

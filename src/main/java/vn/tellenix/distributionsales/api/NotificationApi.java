/*
 * Retrofit declarations for the paged list of notifications and for fetching one notification by
 * id, both under sale/notifications.
 */
package vn.tellenix.distributionsales.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import vn.tellenix.distributionsales.response.notification.DetailNotification;
import vn.tellenix.distributionsales.response.notification.NotificationResponse;

public interface NotificationApi {
    String sub = "sale/";

    @GET(sub+"notifications")
    Call<NotificationResponse> getListNotifications(@Query("page") String page, @Query("limit") String limit);

    /**
     * Retrofit URL-encodes the id before putting it into the path.
     */
    @GET(sub+"notifications/{id}")
    Call<DetailNotification> getDetailNotification(@Path("id") String id);
}

package vn.tellenix.distributionsales.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/notifications. data is a JSON array; Gson makes it an ArrayList.
 * total_pendding is the number of unread notifications.
 */
public class NotificationResponse
{

    @SerializedName("total_pendding")
    @Expose
    private int totalPendding;
    @SerializedName("data")
    @Expose
    private List<Notification> data;

    public int getTotalPendding() {
        return totalPendding;
    }

    public List<Notification> getData() {
        return data;
    }
}

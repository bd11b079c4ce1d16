/*
 * Wraps the single-notification reply: Gson sets msg and parses data into one Notification,
 * leaving either null when its key is missing.
 */
package vn.tellenix.distributionsales.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET sale/notifications/{id}.
 */
public class DetailNotification
{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Notification data;

    public String getMsg() {
        return msg;
    }

    public Notification getData() {
        return data;
    }
}

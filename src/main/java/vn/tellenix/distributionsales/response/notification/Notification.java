package vn.tellenix.distributionsales.response.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one notification. It is Serializable so it can be passed in a Bundle under
 * "EXTRA_NOTIFICATION".
 */
public class Notification implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The id of the order this notification is about, or null for a plain notification.
     */
    @SerializedName("target_id")
    @Expose
    private String targetId;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * "viewed" once read. Must not be null: NotificationAdapter calls equals on it.
     */
    @SerializedName("view_type")
    @Expose
    private String viewType;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSku() {
        return sku;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}

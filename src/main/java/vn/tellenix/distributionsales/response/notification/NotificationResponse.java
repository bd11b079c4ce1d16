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

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("total_pendding")
    @Expose
    private int totalPendding;
    @SerializedName("data")
    @Expose
    private List<Notification> data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalPendding() {
        return totalPendding;
    }

    public void setTotalPendding(int totalPendding) {
        this.totalPendding = totalPendding;
    }

    public List<Notification> getData() {
        return data;
    }

    public void setData(List<Notification> data) {
        this.data = data;
    }
}

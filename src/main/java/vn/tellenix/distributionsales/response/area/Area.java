package vn.tellenix.distributionsales.response.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one area (a local) that an agent can belong to.
 */
public class Area
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("full_name")
    @Expose
    private String fullName;

    public Integer getId() {
        return id;
    }

    public String getFullName() {
        return fullName;
    }
}

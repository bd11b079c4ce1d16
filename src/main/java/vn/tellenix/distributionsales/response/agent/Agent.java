package vn.tellenix.distributionsales.response.agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one agent (a customer of the sales user). It is Serializable so it can be passed
 * in a Bundle under "EXTRA_AGENT", and it is also stored inside UserLocal.
 */
public class Agent implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("local_id")
    @Expose
    private Integer localId;
    @SerializedName("local_name")
    @Expose
    private String localName;
    /**
     * Kept as a String because it is sent back as the agent_level_id query value.
     */
    @SerializedName("agent_level_id")
    @Expose
    private String agentLevelId;
    @SerializedName("agent_level_name")
    @Expose
    private String agentLevelName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getLocalId() {
        return localId;
    }

    public void setLocalId(Integer localId) {
        this.localId = localId;
    }

    public String getLocalName() {
        return localName;
    }

    public String getAgentLevelId() {
        return agentLevelId;
    }

    public String getAgentLevelName() {
        return agentLevelName;
    }

    /**
     * Client-side flag only (not part of the JSON). ListContactActivity clears it for the agent the
     * sales user is already ordering for.
     */
    private boolean displayButton = true;

    public boolean isDisplayButton() {
        return displayButton;
    }

    public void setDisplayButton(boolean displayButton) {
        this.displayButton = displayButton;
    }
}

package vn.tellenix.distributionsales.response.agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/agent_levels. data is a JSON array; Gson makes it an ArrayList.
 */
public class AgentLevelResponse
{

    @SerializedName("data")
    @Expose
    private List<AgentLevel> data;

    public List<AgentLevel> getData() {
        return data;
    }
}

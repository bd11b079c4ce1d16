package vn.tellenix.distributionsales.response.agent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/agents. data is a JSON array; Gson makes it an ArrayList.
 */
public class ListAgentResponse
{

    @SerializedName("data")
    @Expose
    private List<Agent> data;

    public List<Agent> getData() {
        return data;
    }
}

/*
 * Serves the rows of a spinner from one of two lists, picked once by the isAgentLevel flag given
 * to the constructor: agent levels when true, areas otherwise. getCount, getItem and getView all
 * read the same chosen list, so the other list is never touched and may be null.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.response.agent.AgentLevel;
import vn.tellenix.distributionsales.response.area.Area;

public class AdapterSpinner extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<AgentLevel> agentLevels;
    ArrayList<Area> areas;
    /**
     * Must stay as set at construction; changing it later makes getCount, getItem and getView read
     * the other list.
     */
    boolean isAgentLevel;
    public AdapterSpinner(Context context, ArrayList<AgentLevel> agentLevels, ArrayList<Area> areas, boolean isAgentLevel) {
        this.agentLevels = agentLevels;
        this.areas = areas;
        this.context = context;
        this.isAgentLevel = isAgentLevel;
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return isAgentLevel ? agentLevels.size() : areas.size();
    }

    @Override
    public Object getItem(int position) {
        return isAgentLevel ? agentLevels.get(position) : areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id follows the slot, not the entry, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_spinner is inflated only when no recycled row is offered; otherwise the old row is
        // reused and only its text is replaced.
        if(convertView == null) {
            convertView =layoutInflater.inflate(R.layout.item_spinner, parent, false);
        }

        TextView name = convertView.findViewById(R.id.tvName);
        if (isAgentLevel) {
            name.setText(agentLevels.get(position).getName());
        } else {
            name.setText(areas.get(position).getFullName());
        }

        return convertView;
    }
}

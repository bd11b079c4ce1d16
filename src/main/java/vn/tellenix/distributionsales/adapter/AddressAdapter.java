/*
 * Lists saved addresses in a RecyclerView and reports row actions to the host through ItemClick.
 * Each holder remembers the position it was last bound to: a tap on the row or its radio button
 * makes that address the only primary one, notifies the host and redraws every row, while the
 * overflow icon opens an edit/delete menu. The adapter keeps and edits the caller's own
 * addressList object, so primary flags and removals show up in the host's list too.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.response.account.Addresses;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {
    ItemClick itemClick;
    private LayoutInflater layoutInflater;
    private Context context;
    public ArrayList<Addresses> addressList;
    private int lastPosition = -1;

    public AddressAdapter(Context context, ArrayList<Addresses> addressList, ItemClick itemClick) {
        this.context = context;
        this.itemClick = itemClick;
        this.addressList = addressList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_choose_address, parent, false);
        return new AddressHolder(view, itemClick);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        holder.bindData(addressList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Returns the first address flagged primary, scanning in list order; if none is flagged it
     * falls back to the first entry, so an empty list throws IndexOutOfBoundsException.
     */
    public Addresses setCheckPrimaryAddress() {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).isPrimary()) {
                return addressList.get(i);
            }
        }
        return addressList.get(0);
    }

    /**
     * Matches by rendering the numeric id as a decimal string, e.g. id 42 matches "42" but not
     * "042", and requests a full redraw after a removal.
     */
    public void removeAddress(String addressId) {
        for (int i = 0; i < addressList.size(); i++) {
            if (Integer.toString(addressList.get(i).getId()).equals(addressId)) {
                addressList.remove(i);
                notifyDataSetChanged();
            }
        }
    }

    public class AddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tvName)
        TextView textView;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.radioAddress)
        RadioButton radioAddress;
        @BindView(R.id.imageViewOption)
        ImageView imageViewOption;

        ItemClick itemClick;
        int position;


        public AddressHolder(View itemView, ItemClick itemClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemClick = itemClick;
            // Both the view returned by getRootView and the radio button route to onClick, so
            // either one selects this row's address.
            itemView.getRootView().setOnClickListener(this);
            radioAddress.setOnClickListener(this);
            // The lambda reads position when tapped, not when built, so the menu acts on whichever
            // address the holder was last bound to.
            imageViewOption.setOnClickListener(v -> showOption(v, addressList.get(position), position));
        }

        public void bindData(Addresses addresses, int position) {
            textView.setText(addresses.getReceiverName() + " - " + addresses.getPhone());
            tvAddress.setText(addresses.getAddressName());

            // Stored because the click handlers are attached once in the constructor and need to
            // know which entry this recycled holder now shows.
            this.position = position;

            // Primary rows get a checked radio and an accent-coloured name, others an unchecked
            // radio and grey text; the button tint is set only on API 21 and later, where
            // setButtonTintList exists.
            if (addresses.isPrimary()) {
                radioAddress.setChecked(true);
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    radioAddress.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAccent)));
                }

            } else {
                radioAddress.setChecked(false);
                textView.setTextColor(ContextCompat.getColor(context, R.color.darker_gray));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    radioAddress.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.darker_gray)));
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Sets the flag on the tapped entry and clears it on all others, so after a tap that
            // address is the single primary one; the host is called before the redraw is
            // requested.
            for (int i = 0; i < addressList.size(); i++) {
                if (i == position) {
                    addressList.get(i).setPrimary(true);
                } else {
                    addressList.get(i).setPrimary(false);
                }
            }
            itemClick.onItemClick(addressList.get(position), position);
            notifyDataSetChanged();
        }


    }

    public interface ItemClick {
        void onItemClick(Addresses addresses, int position);

        void onItemDelete(Addresses addresses, int position);

        void onItemEdit(Addresses addresses, int position);
    }

    /**
     * Menu choices go to the host with the position captured when the menu was opened. Delete is
     * forwarded only when more than one address exists and the chosen one is not primary, so the
     * primary address and a lone address are never offered for deletion; removing the entry is
     * left to the host. Returning false reports the click as unhandled.
     */
    private void showOption(View v, final Addresses addresses, int position) {

        PopupMenu popup = new PopupMenu(context, v);
        popup.inflate(R.menu.option_menu_address);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        itemClick.onItemEdit(addresses,position);
                        break;
                    case R.id.menu_delete:
                        if(addressList.size()>1) {
                            if(!addresses.isPrimary()) {
                                itemClick.onItemDelete(addresses,position);
                            }
                        }
                        break;

                }
                return false;
            }
        });
        popup.show();
    }
}

/*
 * Lists a user's addresses in a RecyclerView and routes taps on each row to listeners the host
 * sets. Rows live in itemInfos as a view type tag plus an optional UserAddressListResponse.
 * initData clears them and records whether a footer is wanted. appendData adds address rows and a
 * trailing footer, while removeFooter or appendEmptyView take the footer off, the latter adding an
 * empty row. NormalViewHolder.setContent fills the address fields and wires row, edit, delete and
 * default-mark taps to OnItemListener, EditAddressListener, DeleteAddressListener and
 * ChangeDefaultAddressListener, while selectType from the constructor decides whether delete
 * shows.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SelectAddressEnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;

import java.util.ArrayList;

public class MyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Tags stored in MyItemInfo.type and returned by getItemViewType; onCreateViewHolder and
     * onBindViewHolder switch on them, so each must stay distinct.
     */
    private final int TYPE_HEADER = 0x00001000;

    private final int TYPE_NORMAL = 0x00002000;

    private final int TYPE_FOOTER = 0x00003000;

    private final int TYPE_EMPTY = 0x00004000;

    private boolean needFooter = false;


    /**
     * True only while the last element of itemInfos is a footer row; appendData and
     * appendEmptyView drop that row before adding more.
     */
    private boolean hasFooter = false;


    private ArrayList<MyItemInfo> itemInfos;


    /**
     * Called by the edit button with the row's response; it must be set before a tap, or the click
     * throws a NullPointerException.
     */
    private EditAddressListener editAddressListener;


    /**
     * Called by the delete button with the row's address id; it must be set before a tap.
     */
    private DeleteAddressListener deleteAddressListener;

    private Context context;

    /**
     * Compared in setContent with SelectAddressEnum.ORDER.type; when equal, delete buttons are
     * hidden.
     */
    private int selectType;

    /**
     * Read through getOnItemListener at tap time, so a listener set after binding is still used;
     * it must be set before a row tap.
     */
    private OnItemListener onItemListener;

    public OnItemListener getOnItemListener() {
        return onItemListener;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDeleteAddressListener(DeleteAddressListener deleteAddressListener) {
        this.deleteAddressListener = deleteAddressListener;
    }

    /**
     * Called by the default mark with the address id, only for an address that is not yet default;
     * it must be set before a tap.
     */
    private ChangeDefaultAddressListener changeDefaultAddressListener;


    public MyAddressAdapter(Context context, int selectType) {
        this.context = context;
        this.selectType = selectType;
        itemInfos = new ArrayList<>();
    }


    public void setEditAddressListener(EditAddressListener editAddressListener) {
        this.editAddressListener = editAddressListener;
    }

    public void setChangeDefaultAddressListener(ChangeDefaultAddressListener changeDefaultAddressListener) {
        this.changeDefaultAddressListener = changeDefaultAddressListener;
    }




    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        // Size read before clear so the notice removes every old row, e.g. 5 rows give
        // notifyItemRangeRemoved(0, 5); hasFooter resets since the footer is gone too.
        final int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(final ArrayList<UserAddressListResponse> list) {
        int oldCount = itemInfos.size();
        // Example: 3 rows ending in a footer plus 2 addresses: the footer leaves position 2, the
        // addresses go to 2 and 3, and with needFooter a new footer goes to 4.
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
        }
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyAddressAdapter.MyItemInfo(TYPE_NORMAL, list.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if(needFooter){
            itemInfos.add(new MyAddressAdapter.MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size()- 1);
            hasFooter = true;
        }
    }



    /**
     * 移除footer
     */
    public void removeFooter() {
        // Removes whatever row is last and clears hasFooter, so call it only while a footer is
        // last; on an empty list remove(-1) throws.
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);//先移除到原先的Footer
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * 追加空视图
     */
    public void appendEmptyView() {
        // Swaps a trailing footer for one TYPE_EMPTY row at the end: 4 rows ending in a footer
        // lose position 3, and the empty row is inserted at 3.
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount-1);//先移除到原先的Footer
            notifyItemRemoved(oldCount-1);
            oldCount -=1;//更新oldCount
        }
        itemInfos.add(new MyAddressAdapter.MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
    }

    /**
     * Overrides the adapter's view type lookup with the row's stored tag, which picks the case in
     * onCreateViewHolder.
     */
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Normal rows inflate layout_my_address_item; footer and empty rows wrap a plain View in
        // their own holder classes and bind nothing.
        switch (viewType) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_my_address_item, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
            case TYPE_EMPTY:
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Only address rows carry a response; it is handed to the holder on every bind.
                normalViewHolder.setContent(itemInfos.get(i).response);
                break;
            case TYPE_FOOTER:
                break;
            case TYPE_EMPTY:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {

        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the response last bound to this holder.
         */
        private UserAddressListResponse response;

        private TextView phoneTextView;

        private TextView nameTextView;

        private TextView addressTextView;

        private TextView provinceTextView;

        private ImageView defaultCheck;

        private Button editBt;

        private Button deleteBt;

        private ConstraintLayout addressItemView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            phoneTextView = (TextView)itemView.findViewById(R.id.text_my_address_phone);
            nameTextView = (TextView)itemView.findViewById(R.id.text_my_address_item_name);
            addressTextView = (TextView)itemView.findViewById(R.id.text_my_address_item_address);
            provinceTextView = (TextView)itemView.findViewById(R.id.text_my_address_item_province);
            defaultCheck = (ImageView)itemView.findViewById(R.id.default_address);
            editBt = (Button)itemView.findViewById(R.id.edit_button);
            deleteBt = (Button)itemView.findViewById(R.id.delete_button);
            addressItemView = (ConstraintLayout)itemView.findViewById(R.id.addree_item);
            // This listener's onClick body is empty; taps on the address content go through
            // addressItemView's listener set in setContent.
            itemView.setOnClickListener(new OnItemClickListener());

        }

        /**
         * Runs on every bind, so each listener is replaced and captures this row's response; a
         * recycled holder acts on the address it now shows. response must not be null, since its
         * getters are called directly.
         */
        public void setContent(final UserAddressListResponse response) {
            this.response = response;
            addressItemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v){

                    getOnItemListener().onItem(response);
                }
            });
            // Null fields become empty text so a recycled holder does not keep the previous
            // address's values.
            if (response.getContactPhone() != null){
                phoneTextView.setText(response.getContactPhone());
            }else {
                phoneTextView.setText("");
            }
            if (response.getContactName() != null){
                nameTextView.setText(response.getContactName());
            }else {
                nameTextView.setText("");
            }
            // Province, city and area are joined with no separator and only when all three are
            // present, e.g. A, B and C show as ABC; if any is null the line is blank.
            if (response.getProvince() != null && response.getCity() != null && response.getArea() != null){
                provinceTextView.setText(
                        response.getProvince() + response.getCity() + response.getArea()
                );
            }else {
                provinceTextView.setText("");
            }
            if (response.getAddressDetail() != null){
                addressTextView.setText(response.getAddressDetail());
            }else {
                addressTextView.setText("");
            }
            editBt.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    editAddressListener.editAddress(response);
                }
            });
            // When the list is used to choose an address for an order the delete button is hidden;
            // its listener is still set below but a gone view takes no taps.
            if(selectType == SelectAddressEnum.ORDER.type){
                deleteBt.setVisibility(View.GONE);
            }else {
               deleteBt.setVisibility(View.VISIBLE);
            }
            deleteBt.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    deleteAddressListener.deleteAddress(response.getAddressId());
                }
            });
            // The unchecked image is set first so a recycled holder loses an old checked mark;
            // default addresses then switch to checkbox_per.
            defaultCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.check_nor));
            if (response.isDefaultAddress()){
                defaultCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.checkbox_per));
            }

            defaultCheck.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Tapping the mark of an address that is already default does nothing;
                    // otherwise its id is passed on to be made default.
                    if(!response.isDefaultAddress()){
                        changeDefaultAddressListener.setDefaultAddress(response.getAddressId());
                    }
                }
            });
        }

        private class OnItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {

            }
        }
    }
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
    public interface EditAddressListener{
        void editAddress(UserAddressListResponse response);
    }
    public interface DeleteAddressListener{
        void deleteAddress(String addressId);
    }
    /**
     * One row: its view type tag and, for address rows, the response it shows; footer and empty
     * rows hold null.
     */
    public class MyItemInfo {
        int type;
        UserAddressListResponse response;

        public MyItemInfo(int type, UserAddressListResponse response) {
            this.type = type;
            this.response = response;
        }
    }
    /**
     * Receives the whole response of the address row that was tapped.
     */
    public interface OnItemListener{
         void onItem(UserAddressListResponse response);
    }
    public interface ChangeDefaultAddressListener{
        void setDefaultAddress(String addressId);
    }
}

/*
 * Builds the user menu from advert entries. Each row shows a title and a picture, forwards taps to
 * one outside OnClickMenuItem, and shows a count badge only on the coupon-list entry. The holder
 * decides the badge by parsing the entry's href, comparing its path with the couponList path, and
 * reading the coupon total of the user that UserHelper returns at bind time. The list is kept as
 * given and indexed by position for each bind.
 */
package com.lorvonix.store.adapter.user;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.MonitorURLEnum;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.UserAdvertResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.view.LoadImageView;

import java.net.URL;
import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {

    class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private ImageView imgMenu;
        private TextView tvMenu;
        private TextView tvOtherInfo;
        private ConstraintLayout vMenu;

        public MenuItemViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // These views are holder fields, so setContent writes to this holder's own row.
            imgMenu = (ImageView) itemView.findViewById(R.id.img_user_menu);
            tvMenu = (TextView) itemView.findViewById(R.id.tv_user_menu);
            vMenu = (ConstraintLayout) itemView.findViewById(R.id.v_menu_item);
            tvOtherInfo = (TextView) itemView.findViewById(R.id.tv_other);
        }


        public void setContent(UserAdvertResponse userAdvertResponse) {

            tvMenu.setText(userAdvertResponse.getTitle());
            LoadImageView.loadImageByUrl(context, imgMenu, userAdvertResponse.getPicUrl());

            vMenu.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // onClickMenuItem is the adapter's field and is read at click time, so a
                    // listener set after binding still receives taps.
                    onClickMenuItem.menuClick(userAdvertResponse);
                }
            });

            // The user is fetched on every bind, so the badge reflects the coupon count at the
            // moment the row is bound, not when the adapter was built.
            UserResponse userResponse = UserHelper.getUserResponse();

            try {

                // Only the path part of the href is compared, so the host and any query string do
                // not affect whether the row counts as the coupon entry.
                URL u = new URL(userAdvertResponse.getHrefUrl());
                String path = u.getPath();

                // For example, on the coupon-list path with a user whose coupon total is 3, the
                // badge shows 3. With a total of 0, no user, or any other path, the badge is
                // hidden and its text cleared, so a recycled row never shows a stale count.
                if (path.equals(MonitorURLEnum.couponList.url) && userResponse != null) {
                    if (userResponse.getCouponTotalCount() > 0) {
                        tvOtherInfo.setVisibility(View.VISIBLE);
                        tvOtherInfo.setText(userResponse.getCouponTotalCount() + "");
                    } else {
                        tvOtherInfo.setVisibility(View.GONE);
                        tvOtherInfo.setText("");
                    }
                } else {
                    tvOtherInfo.setVisibility(View.GONE);
                    tvOtherInfo.setText("");
                }
            } catch (Exception E) {
                // An href that new URL cannot parse ends up here. The badge then keeps whatever
                // visibility and text the holder had before.
                Log.e(MenuItemAdapter.class.getName(), "setContent: ", E);
            }
        }
    }

    private List<UserAdvertResponse> userAdvertResponses;

    private OnClickMenuItem onClickMenuItem;

    public OnClickMenuItem getOnClickMenuItem() {
        return onClickMenuItem;
    }

    public void setOnClickMenuItem(OnClickMenuItem onClickMenuItem) {
        this.onClickMenuItem = onClickMenuItem;
    }

    public MenuItemAdapter(List<UserAdvertResponse> userAdvertResponses) {
        this.userAdvertResponses = userAdvertResponses;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_item, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        holder.setContent(userAdvertResponses.get(position));
    }

    @Override
    public int getItemCount() {
        return userAdvertResponses.size();
    }

    public interface OnClickMenuItem {
        void menuClick(UserAdvertResponse userAdvertResponse);
    }
}

/*
 * Lays out a product's detail content as a vertical list in which each ProductContentVo row is an
 * image scaled to the window width, a bold title or a body text. onBindViewHolder hands the item
 * to ProductMoreInfoViewHolder.initView, which chooses which of the two views is visible and
 * attaches a click listener to the image. On a tap, showBig gathers every image URL in the
 * adapter's list and opens BigChartActivity at the tapped picture.
 */
package com.lorvonix.store.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BigChartActivity;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.ProductContentVo;
import com.lorvonix.store.utils.MathUtils;
import com.lorvonix.store.view.LoadImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductMoreInfoAdapter extends RecyclerView.Adapter<ProductMoreInfoAdapter.ProductMoreInfoViewHolder> {

    /**
     * Shared with the inner holder, which scans the whole list in showBig to build the picture
     * list.
     */
    private List<ProductContentVo> productContentVos;

    public ProductMoreInfoAdapter(List<ProductContentVo> productContentVos) {
        this.productContentVos = productContentVos;

    }

    @Override
    public ProductMoreInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View converView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_bag_details_image, parent, false);
        ProductMoreInfoViewHolder productMoreInfoViewHolder = new ProductMoreInfoViewHolder(converView);
        return productMoreInfoViewHolder;
    }

    @Override
    public void onBindViewHolder(ProductMoreInfoViewHolder holder, int position) {

        ProductContentVo productContentVo = productContentVos.get(position);

        holder.initView(productContentVo);

    }

    @Override
    public int getItemCount() {
        return productContentVos.size();
    }


    /**
     * Non-static so that showBig can read the adapter's productContentVos; the Context is taken
     * from the item view when the holder is created.
     */
    class ProductMoreInfoViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private TextView contentTextView;
        private ImageView imageView;
        private ViewGroup.LayoutParams para;

        public ProductMoreInfoViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            contentTextView = itemView.findViewById(R.id.text_bag_details_content);
            imageView = itemView.findViewById(R.id.image_bag_detials_image);

        }

        public void initView(final ProductContentVo productContentVo) {

            // 3: 图片, 1: 标题, 2: 正文
            if (productContentVo.getProductContentType() == 3) {

                para = imageView.getLayoutParams();

                // The height is the window width multiplied by the factor MathUtils.showNum
                // returns for the image's width and height, rounded half up to whole pixels; for
                // example, a width of 1080 and a factor of 0.75 give 810.
                BigDecimal per = MathUtils.showNum(productContentVo.getImgWidth(), productContentVo.getImgHeight());

                para.width = DisplayUtil.getWindowWidth(context);

                BigDecimal height = new BigDecimal(para.width).multiply(per).setScale(0, BigDecimal.ROUND_HALF_UP);

                para.height = height.intValue();

                // Setting the changed params back makes the ImageView lay out again at the
                // computed size.
                imageView.setLayoutParams(para);

                LoadImageView.loadImageByUrl(context, imageView, productContentVo.getImgUrl());

                imageView.setVisibility(View.VISIBLE);

                contentTextView.setVisibility(View.GONE);

            } else {

                // Titles turn fake bold on and body text turns it off, because a recycled
                // TextView's paint keeps its last setting.
                if (productContentVo.getProductContentType() == 1) {
                    contentTextView.setText(productContentVo.getTitle());
                    contentTextView.getPaint().setFakeBoldText(true);
                } else if (productContentVo.getProductContentType() == 2) {
                    contentTextView.setText(productContentVo.getText());
                    contentTextView.getPaint().setFakeBoldText(false);
                }

                contentTextView.setVisibility(View.VISIBLE);

                imageView.setVisibility(View.GONE);
            }

            // The listener is set on the image in every row, but showBig acts only for image rows.
            imageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    showBig(productContentVo);
                }
            });
        }

        private void showBig(ProductContentVo productContentVo) {
            if (productContentVo.getProductContentType() == 3) {
                //细节图展示大图
                Intent intent = new Intent(context, BigChartActivity.class);
                ArrayList<String> list = new ArrayList<>();
                int i = 0;

                // Only image rows go into the list, in adapter order, so the position sent counts
                // images, not rows.
                for (i = 0; i < productContentVos.size(); i++) {
                    if (productContentVos.get(i).getProductContentType() == 3) {
                        list.add(productContentVos.get(i).getImgUrl());
                    }
                }
                // The loop does not stop at a match, so for a repeated URL the index of the last
                // copy is sent; if nothing matches, currentPos is not added.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).equals(productContentVo.getImgUrl())) {
                        intent.putExtra("currentPos", j);
                    }
                }
                intent.putExtra("picList", list);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the item view's Context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

}

/*
 * Feeds a grid of images chosen for a comment: each row is either a chosen image with a delete
 * button or a trailing add tile. mCommentSelectImages drives both the item count and binding, and
 * getItemCount adds the add tile only while fewer than selectMax images are held and isCan is
 * true. Add-tile taps go to the listener given to the constructor. Deletions remove the image from
 * the shared list, then notify RecyclerView and the removal listener. Image taps reach an optional
 * OnItemClickListener.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.CommentImageSelectEnum;
import com.lorvonix.store.dto.product.CommentSelectImage;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.CommentImageViewHolder>{

    protected OnItemClickListener mItemClickListener;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private Context context;
    /**
     * When false, no add tile is counted and delete buttons are hidden, leaving the grid
     * read-only.
     */
    private boolean isCan = true;
    private List<CommentSelectImage> mCommentSelectImages = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;

    public void setIsCan(boolean can){
        this.isCan = can;
    }


    /**
     * Replaces the list reference without notifying, so callers must trigger a refresh; later
     * deletions edit the passed list itself.
     */
    public void setList(List<CommentSelectImage> list) {
        mCommentSelectImages = list;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public CommentImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public CommentImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both view types share one layout; binding decides whether it shows the add icon or an
        // image.
        View view = mInflater.inflate(R.layout.comment_image_filter_image, parent, false);

        CommentImageViewHolder viewHolder = new CommentImageViewHolder(view);

        return viewHolder;
    }


    /**
     * Number of images at which the add tile stops being counted; defaults to nine.
     */
    private int selectMax = 9;

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    /**
     * The add tile is the row right after the last image, e.g. position 3 when three images are
     * held; when the list has reached selectMax, no row has that index.
     */
    private boolean isShowAddItem(int position) {
        int size = mCommentSelectImages.size() == 0 ? 0 : mCommentSelectImages.size();
        return position == size;
    }


    @Override
    public void onBindViewHolder(@NonNull final CommentImageViewHolder viewHolder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_CAMERA) {
            viewHolder.mImg.setImageResource(R.drawable.addimg_1x);
            viewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnAddPicClickListener.onAddPicClick();

                }
            });
            // INVISIBLE hides the delete icon on the add tile but keeps its layout space.
            viewHolder.ll_del.setVisibility(View.INVISIBLE);
        } else {

            viewHolder.ll_del.setVisibility(View.VISIBLE);
            viewHolder.ll_del.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int index = viewHolder.getAdapterPosition();
                    // getAdapterPosition()可能返回-1，需跳过以免下标越界
                    if (index != RecyclerView.NO_POSITION) {
                        // The position read at click time drives the removal, and
                        // notifyItemRangeChanged rebinds the following rows so their listeners
                        // capture new positions. The removal listener, which must be set, gets the
                        // position from the last bind.
                        mCommentSelectImages.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, mCommentSelectImages.size());
                        mOnRemoClickListener.onRemoClick(position);
                    }
                }
            });
            // With isCan false the delete button is removed from layout, overriding the VISIBLE
            // set above.
            if (isCan){
                viewHolder.ll_del.setVisibility(View.VISIBLE);
            }else {
                viewHolder.ll_del.setVisibility(View.GONE);
            }

            // Local images load from their Uri and are skipped when it is null; images of any
            // other type load from their URL.
            CommentSelectImage commentSelectImage = mCommentSelectImages.get(position);
            if (commentSelectImage != null) {
                if(commentSelectImage.getType() == CommentImageSelectEnum.Local.type){
                    if (commentSelectImage.getUri() != null) {
                        LoadImageView.loadImageByUrl(context, viewHolder.mImg, commentSelectImage.getUri());
                    }
                }else{
                    LoadImageView.loadImageByUrl(context, viewHolder.mImg, commentSelectImage.getUrl());
                }
            }

            // The item listener is attached only if it was set before this bind, and it reports
            // the adapter position at click time.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // E.g. with selectMax 9: three images and isCan true give 4 rows, the last being the add
        // tile; nine images give 9 rows and no add tile.
        return mCommentSelectImages.size() < selectMax ? (isCan?(mCommentSelectImages.size() + 1):mCommentSelectImages.size()) : mCommentSelectImages.size();
    }

    class CommentImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView ll_del;

        public CommentImageViewHolder(View itemView) {
            super(itemView);


            mImg = (ImageView) itemView.findViewById(R.id.fiv);

            ll_del = (ImageView) itemView.findViewById(R.id.iv_del);

        }


    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private OnRemoClickListener mOnRemoClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public interface OnRemoClickListener{
        void onRemoClick(int index);
    }

    public OnRemoClickListener getmOnRemoClickListener() {
        return mOnRemoClickListener;
    }

    public void setmOnRemoClickListener(OnRemoClickListener mOnRemoClickListener) {
        this.mOnRemoClickListener = mOnRemoClickListener;
    }
}

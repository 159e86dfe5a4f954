/*
 * Shows a list of ParamItem entries in a RecyclerView, one row per entry, with the key in one text
 * view and the value in another. The adapter holds the list passed to its constructor and reads
 * its size and elements on each count and bind.
 */
package com.lorvonix.store.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.ParamItem;

import java.util.List;

public class KeyValueAdapter extends RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder> {

    private List<ParamItem> paramItems;

    public KeyValueAdapter(List<ParamItem> paramItems) {
        this.paramItems = paramItems;
    }

    @Override
    public KeyValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.key_value_view, parent, false);
        KeyValueViewHolder holder = new KeyValueViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(KeyValueViewHolder holder, int position) {
        // Key and value for a row come from the same item at that position.
        holder.keyTv.setText(paramItems.get(position).getParamKey());
        holder.valueTv.setText(paramItems.get(position).getParamValue());
    }

    @Override
    public int getItemCount() {
        return paramItems.size();
    }

    /**
     * Caches the two text views found once per inflated row, so binding only sets text.
     */
    public class KeyValueViewHolder extends RecyclerView.ViewHolder{
        private TextView keyTv;
        private TextView valueTv;
        public KeyValueViewHolder(View view) {
            super(view);
            keyTv = (TextView) view.findViewById(R.id.key_text);
            valueTv = (TextView) view.findViewById(R.id.value_text);
        }
    }
}

/*
 * Lists the recharge plans and tracks which one is selected. setList copies the plans into the
 * adapter's own list and redraws. setSelectedPosition moves the selection, which onBindViewHolder
 * shows through each row's selected state. Taps go to the wrapper built in setOnItemClickListener,
 * with the row's current position. getSelectedItem turns the selection back into a plan.
 */
package com.brivalio.v.show.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.VipRechargeDialog2Listener;
import com.garrilix.common.bean.VipRechargeBean;

import java.util.ArrayList;
import java.util.List;

/** The membership plans of the recharge dialog; a tap selects one. */
public class VipRechargeMemberAdapter extends RecyclerView.Adapter<VipRechargeMemberAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * The adapter's own list; getData hands out this same list, so changes made through it show
     * only after a notify call.
     */
    private final List<VipRechargeBean.Member> data = new ArrayList<>();
    /**
     * Starts at 0, so the first plan is marked selected until a caller moves the selection.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public VipRechargeMemberAdapter(Context context) {
        this.context = context;
    }

    public List<VipRechargeBean.Member> getData() {
        return data;
    }

    public void setList(List<VipRechargeBean.Member> list) {
        data.clear();
        // A null list leaves the adapter empty.
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public VipRechargeBean.Member getSelectedItem() {
        // Any position outside the list, such as -1 or an index past a shortened list, gives null.
        return selectedPosition >= 0 && selectedPosition < data.size() ? data.get(selectedPosition) : null;
    }

    /** Taps reach the listener through the click aspect. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The adapter keeps the wrapper, built from this adapter and the given listener, not the
        // listener itself.
        this.listener = new VipRechargeDialog2Listener(this, listener);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_recharge_member, parent, false);
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
            // Inflating with the parent gives the view layout params, so the width can be set; in
            // a grid, each plan then fills its column.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VipRechargeBean.Member item = data.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText("¥" + item.getDisPrice());
        // A missing original price sets no price text on the struck-through view.
        holder.oldPrice.setText(item.getPrice() == null ? "" : "¥" + item.getPrice());
        holder.oldPrice.setPaintFlags(holder.oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.desc.setText(item.getDesc());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that moved after binding reports where it
            // is now.
            if (listener != null) listener.onItemClick(v, holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView oldPrice;
        final TextView desc;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            price = view.findViewById(R.id.tv_price);
            oldPrice = view.findViewById(R.id.tv_old_price);
            desc = view.findViewById(R.id.tv_desc);
        }
    }
}

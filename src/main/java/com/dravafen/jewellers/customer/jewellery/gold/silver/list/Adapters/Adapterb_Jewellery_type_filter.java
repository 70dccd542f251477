/*
 * Drives a multi-select filter of jewellery types whose data lives in static fields on List. Rows
 * come from the parallel lists List.TITLE and List.ID, indexed by adapter position. Tapping a row
 * adds or removes its ID in List.chcklst_Selections and rebuilds List.jtypee from that set, so
 * other code reads the current filter from List rather than from this adapter. The row background
 * is green or grey depending on whether the ID is selected.
 */
package com.dravafen.jewellers.customer.jewellery.gold.silver.list.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dravafen.jewellers.customer.jewellery.gold.silver.R;
import com.dravafen.jewellers.customer.jewellery.gold.silver.list.List;

public class Adapterb_Jewellery_type_filter extends RecyclerView.Adapter<Adapterb_Jewellery_type_filter.MyViewHolder> {

    GetItems getItems;
    Context mContext;
    int selectedPosition = -1;

    public Adapterb_Jewellery_type_filter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_filtered_item, parent, false);

        return new Adapterb_Jewellery_type_filter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public LinearLayout ll_item;
        public CardView cv_selection;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_name);
            cv_selection = view.findViewById(R.id.cv_selection);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    public interface GetItems {
        void getItem(String item);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A recycled row takes the background of the type it now shows: green when selected.
        if (List.chcklst_Selections.contains(List.ID.get(position))) {
            holder.ll_item.setBackgroundResource(R.drawable.rect_green);
        } else {
            holder.ll_item.setBackgroundResource(R.drawable.rect_grey);
        }

        // TITLE is read at the same position as ID, so TITLE must hold at least as many entries as
        // ID, which sets the row count.
        holder.title.setText(List.TITLE.get(position));
        holder.ll_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                // Uses the position captured when the row was bound; the background is changed
                // here directly because no notify call triggers a rebind.
                if (List.chcklst_Selections.contains(List.ID.get(position))) {
                    List.chcklst_Selections.remove(List.ID.get(position));
                    holder.ll_item.setBackgroundResource(R.drawable.rect_grey);

                } else {
                    List.chcklst_Selections.add(List.ID.get(position));
                    holder.ll_item.setBackgroundResource(R.drawable.rect_green);

                }

                // The selection's toString form with its brackets stripped gives a comma-space
                // separated string; for selections 3 and 7, "[3, 7]" becomes "3, 7", and an empty
                // selection gives "".
                List.jtypee = "" + List.chcklst_Selections.toString().replace("[", "").replace("]", "");

                Log.i("position: ", "" + position);
                Log.i("chcklst_Selections: ", "" + List.chcklst_Selections);
                Log.i("chcklst_id: ", "" + List.chcklst_id);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Rows follow List.ID, so every index below this size must be valid in List.TITLE as well.
        return List.ID.size();
    }
}

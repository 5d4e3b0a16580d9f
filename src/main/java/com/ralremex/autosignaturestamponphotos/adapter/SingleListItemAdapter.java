/*
 * Adapter for a single-choice list of SingleItemListModel rows, in which the row at pos shows a
 * check mark. The constructor takes the starting selection from D.A() and marks that row. Each tap
 * clears the old row's flag, moves pos to the tapped row and sets its flag, refreshing only those
 * two rows. getPosition gives the host the current choice.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.D;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;

import java.util.ArrayList;

public class SingleListItemAdapter extends RecyclerView.Adapter<SingleListItemAdapter.SingleListItemHolder> {
    public static final String TAG = "SingleListItemAdapter";
    private ArrayList<SingleItemListModel> mSingleItemListModels;
    /**
     * Index of the selected row. It must stay inside the list, because the constructor and onClick
     * index the list with it.
     */
    private int pos;

    static {
        System.loadLibrary("Native");
    }

    private AppPreferences appPreferences;

    private Context context;

    public int getPosition() {
        return pos;
    }


    public SingleListItemAdapter(Context context, ArrayList<SingleItemListModel> SingleItemListModels) {
        this.context = context;
        mSingleItemListModels = SingleItemListModels;
        appPreferences = new AppPreferences(context);
        // D.A() must return a valid index; an empty list or an out-of-range value makes the next
        // get throw IndexOutOfBoundsException.
        pos = D.A();
        mSingleItemListModels.get(pos).setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public SingleListItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_single, viewGroup, false);
        return new SingleListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleListItemHolder holder, int position) {
        // If the list lookup goes out of range, the exception is caught and the row is left as it
        // was.
        try {
            holder.mItemDate.setText(mSingleItemListModels.get(position).getItemData());
            if (mSingleItemListModels.get(position).isSelected()) {
                holder.isChecked.setVisibility(View.VISIBLE);
            } else {
                holder.isChecked.setVisibility(View.INVISIBLE);
            }
        } catch (IndexOutOfBoundsException e) {
            //nothing should happen here
        }

    }

    @Override
    public int getItemCount() {
        return mSingleItemListModels.size();
    }

    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mItemDate;
        private ImageView isChecked;

        SingleListItemHolder(View itemView) {
            super(itemView);
            mItemDate = itemView.findViewById(R.id.tv_recycler_view_list_header);
            isChecked = itemView.findViewById(R.id.chk_recycler_view_list_item_selected);
            itemView.setOnClickListener(this);
            // These holders are never recycled, so each row keeps its own views.
            setIsRecyclable(false);
        }


        @Override
        public void onClick(View view) {
            // A click that arrives with NO_POSITION (-1) keeps the selection as it is. Otherwise
            // the old selection is cleared before pos is overwritten.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Example: with pos 2, a tap on row 5 unchecks row 2, sets pos to 5 and checks row 5.
            mSingleItemListModels.get(pos).setSelected(false);
            // The model is passed as a payload, but onBindViewHolder ignores payloads, so the row
            // gets a full rebind.
            notifyItemChanged(pos, mSingleItemListModels.get(pos));
            pos = getAdapterPosition();
            mSingleItemListModels.get(pos).setSelected(true);
            notifyItemChanged(pos, mSingleItemListModels.get(pos));
        }
    }

}

/*
 * Adapter for a list of FAQ questions that reports taps in two ways. Each bound row's container
 * passes its position to the host's onRecyclerClickListener and then redraws the whole list. A tap
 * on the item view itself records pos and posts a FrequentQuestionAnswerEvent with that position
 * on the default EventBus. getPosition returns the last position recorded by that second path, and
 * starts at 0.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.WebService.FAQData;
import com.ralremex.autosignaturestamponphotos.activity.onRecyclerClickListener;
import com.ralremex.autosignaturestamponphotos.events.FrequentQuestionAnswerEvent;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingleListItemFAQAdapter extends RecyclerView.Adapter<SingleListItemFAQAdapter.singleListItemFAQItemHolder> {
    private ArrayList<FAQData> mSingleItemFaqDatas;

    onRecyclerClickListener mOnRecycle;

    static {
        System.loadLibrary("Native");
    }

    public int getPosition() {
        return pos;
    }

    /**
     * Stays 0 until the first item-view tap, then holds the last value written by onClick.
     */
    private int pos = 0;
    private AppPreferences appPreferences;

    private Context context;


    public SingleListItemFAQAdapter(Context context, ArrayList<FAQData> SingleItemListModels, onRecyclerClickListener mOnRecycle) {
        this.context = context;
        mSingleItemFaqDatas = SingleItemListModels;
        this.mOnRecycle = mOnRecycle;
    }

    @Override
    public singleListItemFAQItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faq, viewGroup, false);
        return new singleListItemFAQItemHolder(view, context);
    }

    @Override
    public void onBindViewHolder(singleListItemFAQItemHolder holder, int position) {
        holder.mItemDate.setText(mSingleItemFaqDatas.get(position).getQuestion());
        holder.mRelativeLayoutFaqRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The following notifyDataSetChanged
                // rebinds every row, which installs fresh listeners.
                mOnRecycle.setOnItemClickListener(position, v);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mSingleItemFaqDatas.size();
    }

    class singleListItemFAQItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mItemDate;
        private Context context;
        private RelativeLayout mRelativeLayoutFaqRow;

        singleListItemFAQItemHolder(View itemView, Context context) {
            super(itemView);
            mRelativeLayoutFaqRow = itemView.findViewById(R.id.relativelayout_faq_row_item);
            mItemDate = itemView.findViewById(R.id.textview_faq_question);
            this.context = context;
            itemView.setOnClickListener(this);
            // Holders are not recycled, so each row keeps its own listeners.
            setIsRecyclable(false);
        }


        @Override
        public void onClick(View view) {
            // Written before the NO_POSITION check, so after a tap during a layout change
            // getPosition can return -1.
            pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {

                // Only subscribers registered on the default EventBus receive this position.
                FrequentQuestionAnswerEvent frequentQuestionAnswerEvent = new FrequentQuestionAnswerEvent(getAdapterPosition());
                EventBus.getDefault().post(frequentQuestionAnswerEvent);
            }
        }
    }

}

/*
 * Shows a list of font sizes. The sample text in each row is drawn at size 7 plus the row index,
 * and a category label appears on every third row. The row whose index equals pos shows a check
 * mark. pos starts from FontSelectionStore's saved position, and tapping a row replaces pos with
 * that row's adapter position and redraws every row. Callers read the choice back through
 * getPosition.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.activity.PreferenceStore;
import com.ralremex.autosignaturestamponphotos.model.SingleItemListModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeSetup;
import com.ralremex.autosignaturestamponphotos.nativehandle.FontSelectionStore;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;

import java.util.ArrayList;

public class SingleListItemFontAdapter extends RecyclerView.Adapter<SingleListItemFontAdapter.SingleListItemHolder> {

    public static final String TAG = "ItemFontAdapter";
    PreferenceStore sharedPrefs;
    private int pos;
    private Context context;
    private AppPreferences appConfig;
    private ArrayList<SingleItemListModel> mSingleItemListModels;

    static {
        // Runs once when the class is first initialised. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown before any adapter can be built.
        System.loadLibrary("Native");
    }

    public int getPosition() {
        return pos;
    }

    public SingleListItemFontAdapter(Context mContext, ArrayList<SingleItemListModel> singleItemListModels, int mPostion) {
        this.context = mContext;
        this.mSingleItemListModels = singleItemListModels;
        NativeSetup.init(context);

        // The saved index is read before the first bind, so the stored choice is already checked
        // when the list first appears.
        pos = FontSelectionStore.getSavedPosition();

    }

    @NonNull
    @Override
    public SingleListItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_font, viewGroup, false);
        return new SingleListItemHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull SingleListItemHolder singleListItemHolder, int i) {
        try {
            singleListItemHolder.onDataBindView(i);
            // Only the row at pos gets a visible check. INVISIBLE rather than GONE keeps the
            // icon's space, so rows keep the same width whether or not they are selected.
            if (i == pos) {
                singleListItemHolder.isChecked.setVisibility(View.VISIBLE);
            } else {
                singleListItemHolder.isChecked.setVisibility(View.INVISIBLE);
            }

        } catch (IndexOutOfBoundsException iae) {
        }
    }

    @Override
    public int getItemCount() {
        return mSingleItemListModels.size();
    }

    class SingleListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mItemDate,mFontSizeCategory;
        private ImageView isChecked,isUnChecked,isTrack;
        /**
         * Base text size; row n is drawn at 7 + n, so row 0 is 7 and row 21 is 28.
         * TextView.setTextSize(float) takes this value in sp.
         */
        private int fontSize=7;

        SingleListItemHolder(View itemView) {
            super(itemView);
            mFontSizeCategory=(TextView)itemView.findViewById(R.id.tv_font_size_category);
            mItemDate = (TextView) itemView.findViewById(R.id.tv_recycler_view_list_header);
            isChecked = (ImageView)
                    itemView.findViewById(R.id.iv_recycler_view_list_item_selected);
            isUnChecked= (ImageView)
                    itemView.findViewById(R.id.iv_recycler_view_list_item_unselected);
            isTrack= (ImageView) itemView.findViewById(R.id.iv_track);
            itemView.setOnClickListener(this);
            // Holders are never put back in the recycle pool, so a holder's views are not reused
            // for another row.
            this.setIsRecyclable(false);
        }

        @Override
        public void onClick(View v) {

            // If the holder has no adapter position, pos becomes RecyclerView.NO_POSITION (-1),
            // which matches no row, and so every check is hidden after the redraw.
            pos = getAdapterPosition();
            notifyDataSetChanged();
            if (pos != RecyclerView.NO_POSITION) {
                notifyDataSetChanged();
            }
        }

        private void onDataBindView(int position) {


            // Only the first row uses the btm track image; every later row uses mdl.
            if(position==0)
            {
                isTrack.setImageResource(R.drawable.btm);
            }else {
                isTrack.setImageResource(R.drawable.mdl);

            }
            // Every third size starts a labelled category
            if (position == 0 || position == 3 || position == 6 || position == 9 || position == 12 || position == 15 || position == 18 || position == 21) {
                mFontSizeCategory.setVisibility(View.VISIBLE);
            } else {
                mFontSizeCategory.setVisibility(View.INVISIBLE);

            }
            // Picks the label text for the eight category rows, 0 for font_t through 21 for
            // font_xxl. Rows between these keep their label hidden by the check above, so stale
            // text on them never shows.
            if (position == 0) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_t));
            } else if (position == 3) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_xxs));
            } else if (position == 6) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_xs));
            } else if (position == 9) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_s));
            } else if (position == 12) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_m));
            } else if (position == 15) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_l));
            } else if (position == 18) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_xl));
            } else if (position == 21) {
                mFontSizeCategory.setText(context.getResources().getString(R.string.font_xxl));
            }

            // Only this line depends on the row index beyond the first row and the category rows.
            // For example, position 4 gives setTextSize(11).
            mItemDate.setTextSize(fontSize+position);

            // The unchecked marker is shown on every row; the selected state comes only from
            // isChecked, set in onBindViewHolder after this method returns.
            isUnChecked.setVisibility(View.VISIBLE);
        }

    }

}

/*
 * Lists saved signatures in swipeable rows and marks the row whose text equals
 * NativeAdGate.getSelectedSignature(). Tapping a row's text or main view stores that signature
 * through NativeAdGate.setSelectedSignature and redraws the list. The delete and edit actions do
 * not change the list; they post a SignatureEvent on the default EventBus with the row position,
 * the signature pattern and two flags, true,false for delete and false,true for edit, for a
 * subscriber to handle. A row whose text equals the short app name cannot be swiped, which keeps
 * those actions out of reach. pos records the last row touched and is read through getPosition.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.events.SignatureEvent;
import com.ralremex.autosignaturestamponphotos.model.SignatureModel;
import com.ralremex.autosignaturestamponphotos.nativehandle.NativeAdGate;
import com.ralremex.autosignaturestamponphotos.utilitis.AppPreferences;
import com.zerobranch.layout.SwipeLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SingleListItemSignatureAdapter extends RecyclerView.Adapter<SingleListItemSignatureAdapter.SingleListItemSignatureHolder> {
    private int pos;
    Activity activity;
    String app_name;

    private AppPreferences appConfig;
    private ArrayList<SignatureModel> mSignatureModels ;

    static {
        System.loadLibrary("Native");
    }

    public int getPosition() {
        return pos;
    }

    public SingleListItemSignatureAdapter(FragmentActivity context, ArrayList<SignatureModel> mSignatureModels) {
        this.mSignatureModels = mSignatureModels;
        activity = context;
        // The short app name marks the row that cannot be swiped; it is compared with equals
        // against each signature when a row is bound.
        app_name=activity.getResources().getString(R.string.app_name_short);

    }

    @NonNull
    @Override
    public SingleListItemSignatureHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_single_new, viewGroup, false);
        return new SingleListItemSignatureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingleListItemSignatureHolder singleListItemHolder, final int position) {
                try {

                    // The text is set first because the check below compares against the
                    // TextView's text rather than the model.
                    singleListItemHolder.mItemDate.setText(mSignatureModels.get(position).getSignature());

                    // Selection is matched by signature text, not by index. If two rows carry the
                    // same signature, both show a check.
                    if (NativeAdGate.getSelectedSignature().equals(singleListItemHolder.mItemDate.getText().toString())) {
                        singleListItemHolder.isChecked.setVisibility(View.VISIBLE);
                    } else {
                        singleListItemHolder.isChecked.setVisibility(View.INVISIBLE);

                    }
                    // Click listeners are attached again on every bind, so each one captures the
                    // position from that bind.
                    singleListItemHolder.mItemDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pos = position;

                            // The selected signature goes to NativeAdGate, and the redraw lets
                            // every row compare itself against the new value.
                            NativeAdGate.setSelectedSignature(mSignatureModels.get(position).getSignature());
                            notifyDataSetChanged();
                        }
                    });
                    singleListItemHolder.dragItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            pos = position;
                            NativeAdGate.setSelectedSignature(mSignatureModels.get(position).getSignature());

                            notifyDataSetChanged();
                        }
                    });

                    // Rows equal to app_name cannot be swiped open, so their edit and delete
                    // actions stay out of reach. A holder recycled for another row swipes again.
                    if(mSignatureModels.get(position).getSignature().equals(app_name))
                    {
                        singleListItemHolder.swipeLayout.setEnabledSwipe(false);
                    }
                    else
                    {
                        singleListItemHolder.swipeLayout.setEnabledSwipe(true);
                    }
                } catch (IndexOutOfBoundsException iao) {
                    // If an index error occurs, the row falls back to the first signature's text;
                    // its check and swipe state are left as they were before the error.
                    singleListItemHolder.mItemDate.setText(mSignatureModels.get(0).getSignature());
                }

    }

    @Override
    public int getItemCount() {
        return mSignatureModels.size();
    }

    public class SingleListItemSignatureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SwipeLayout swipeLayout;
        private TextView mItemDate;
        private ImageView isChecked;
        RelativeLayout rightView,dragItem;
        TextView tv_Edit_view,tv_Delete_view;

        SingleListItemSignatureHolder(View itemView) {
            super(itemView);
            mItemDate = (TextView) itemView.findViewById(R.id.tv_recycler_view_list_header);
            isChecked = (ImageView)
                    itemView.findViewById(R.id.chk_recycler_view_list_item_selected);
            dragItem= (RelativeLayout) itemView.findViewById(R.id.rel_mainView);
            swipeLayout=(SwipeLayout)itemView.findViewById(R.id.swipe_layout);
            rightView=(RelativeLayout)itemView.findViewById(R.id.rel_rightView);
            tv_Delete_view=(TextView)itemView.findViewById(R.id.tv_Delete_view);
            tv_Edit_view=(TextView)itemView.findViewById(R.id.tv_Edit_view);

              // The null checks let layouts without the edit or delete views still bind without a
              // NullPointerException.
              if(tv_Delete_view!=null) {
                  tv_Delete_view.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // A tap while the row has no adapter position, for example during a list
                          // change, posts nothing.
                          if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                              pos = getAdapterPosition();
                              if (pos != RecyclerView.NO_POSITION) {
                                  // The flags true,false mark a delete request; the pattern is
                                  // read from the model at the current adapter position.
                                  EventBus.getDefault().post(new SignatureEvent(pos,mSignatureModels.get(getAdapterPosition()).getSignaturePattern(),true,false));
                              }
                          }
                      }
                  });
              }
              if(tv_Edit_view!=null) {
                  tv_Edit_view.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                              pos = getAdapterPosition();
                              if (pos != RecyclerView.NO_POSITION) {
                                  // The flags false,true mark an edit request for the row at the
                                  // current adapter position.
                                  EventBus.getDefault().post(new SignatureEvent(pos,mSignatureModels.get(getAdapterPosition()).getSignaturePattern(),false,true));
                              }
                          }
                      }
                  });
              }

            // Taps on the row's root view are routed to this holder's onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only a click from the check image posts the delete-flagged event. Any other view,
            // including the row root, posts the edit-flagged event.
            if(v.getId()==R.id.chk_recycler_view_list_item_selected)
            {

                pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    EventBus.getDefault().post(new SignatureEvent(pos,mSignatureModels.get(getAdapterPosition()).getSignaturePattern(),true,false));

                }

            }else {
                pos = getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    EventBus.getDefault().post(new SignatureEvent(pos,mSignatureModels.get(getAdapterPosition()).getSignaturePattern(),false,true));
                }
            }

        }

    }



}

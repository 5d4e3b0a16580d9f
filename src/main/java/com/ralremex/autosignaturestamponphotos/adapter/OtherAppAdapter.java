/*
 * Binds a list of data entries to rows that show an icon, a name and a description, with Glide
 * loading the icon from its URL and showing ic_logo until it arrives. Each row's holder is its own
 * click listener. A tap looks up the entry at the holder's current adapter position and hands it
 * to openApp, which picks the first target that works. The list is kept by reference, not copied,
 * so changes to it show only after the caller notifies the adapter.
 */
package com.ralremex.autosignaturestamponphotos.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralremex.autosignaturestamponphotos.R;
import com.ralremex.autosignaturestamponphotos.model.data;
import com.ralremex.autosignaturestamponphotos.network.ConnectionDetector;
import com.ralremex.autosignaturestamponphotos.utilitis.CommonFunction;

import java.util.ArrayList;

/**
 * Other apps of remote config key our_apps_1: icon, name and description. A tap launches the app
 * when it is installed, else opens its short link, else its store page.
 */
public class OtherAppAdapter extends RecyclerView.Adapter<OtherAppAdapter.OtherAppHolder> {
    private final Context mContext;
    private final ArrayList<data> mOtherAppList;
    private final CommonFunction mCommonFunction = new CommonFunction();

    public OtherAppAdapter(Context context, ArrayList<data> otherAppList) {
        mContext = context;
        mOtherAppList = otherAppList;
    }

    @Override
    public OtherAppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_other_app, viewGroup, false);
        return new OtherAppHolder(view);
    }

    @Override
    public void onBindViewHolder(OtherAppHolder holder, int position) {
        data otherApp = mOtherAppList.get(position);
        holder.mTextViewName.setText(otherApp.getApp_name());
        holder.mTextViewDesc.setText(otherApp.getApp_desc());
        Glide.with(mContext).load(otherApp.getApp_icon_url()).placeholder(R.drawable.ic_logo).into(holder.mImageViewIcon);
    }

    @Override
    public int getItemCount() {
        return mOtherAppList.size();
    }

    /**
     * The order of SignatureStamperActivity.checkAppIsInstallOrNot: the installed app (it has a
     * launch intent), then the short link, then the store page.
     */
    private void openApp(data otherApp, View view) {
        String packageName = otherApp.getApp_package_name();
        // A non-null launch intent means the package is installed and has a launcher activity, and
        // that case needs no network.
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            mContext.startActivity(launchIntent);
        } else if (new ConnectionDetector().check_internet(mContext)) {
            // Neither link can load without a connection, so the short link and the store page are
            // tried only when ConnectionDetector reports one.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(otherApp.getApp_short_url()));
            if (!myStartActivity(intent)) {
                // The same intent is reused with its data swapped to the market: URI, so a device
                // with no handler for the short link still gets the store page.
                intent.setData(Uri.parse("market://details?id=" + packageName));
                if (!myStartActivity(intent)) {
                    mCommonFunction.showSnackBar(view, mContext.getResources().getString(R.string.application_not_available));
                }
            }
        } else {
            mCommonFunction.showSnackBar(view, mContext.getResources().getString(R.string.no_internet_available));
        }
    }

    /**
     * Returns false instead of throwing when no installed activity can handle the intent, which
     * lets openApp fall through to the next target.
     */
    private boolean myStartActivity(Intent intent) {
        try {
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    class OtherAppHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView mImageViewIcon;
        private final TextView mTextViewName;
        private final TextView mTextViewDesc;

        OtherAppHolder(View itemView) {
            super(itemView);
            mImageViewIcon = itemView.findViewById(R.id.imageview_app_icon);
            mTextViewName = itemView.findViewById(R.id.textview_app_name);
            mTextViewDesc = itemView.findViewById(R.id.textview_app_desc);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives NO_POSITION while the row is being removed or the data is
            // changing; such taps are ignored so the list is never read at -1.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                openApp(mOtherAppList.get(position), v);
            }
        }
    }
}

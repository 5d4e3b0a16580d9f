/*
 * Callback through which a list adapter passes a tapped row's position and view to the screen
 * hosting the list.
 */
package com.ralremex.autosignaturestamponphotos.activity;

import android.view.View;

public interface onRecyclerClickListener {
    void setOnItemClickListener(int position, View v);
}

/*
 * Immutable holder that pairs a fragment with a tag and an integer position; the constructor sets
 * all three, and only getters follow, so nothing in the class changes them afterwards.
 */
package com.ralremex.autosignaturestamponphotos.events;

import androidx.fragment.app.Fragment;

public class NavigationEvent {
    private Fragment mFragment;
    private String mTag;
    private int mPosition;

    public NavigationEvent(Fragment fragment, String tag, int position) {
        this.mFragment = fragment;
        this.mTag = tag;
        this.mPosition = position;
    }

    public String getTag() {
        return this.mTag;
    }

    public int getPosition() {
        return this.mPosition;
    }

    public Fragment getFragment() {
        return this.mFragment;
    }
}

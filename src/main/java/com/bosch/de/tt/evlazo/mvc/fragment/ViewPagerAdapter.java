/*
 * Pager adapter that makes one DisplayFragment per item and passes the item's display name as the
 * "text" argument. setData swaps in the list and the name maker, then refreshes the pager.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter<T>
        extends FragmentStatePagerAdapter {

    /**
     * Empty until setData, so the pager shows no pages before then; getItem also needs the name
     * maker that setData sets.
     */
    public List<T> items = new ArrayList<T>();

    public DisplayNameMakerForItem<T> displayNameMaker;

    public ViewPagerAdapter( final FragmentManager manager ) {
        super( manager );
    }

    @Override
    public Fragment getItem( final int position ) {

        // A new fragment is made on each call, since the state adapter may destroy pages and
        // request them again.
        Fragment tappedUpon = new DisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString( "text",
                this.displayNameMaker.getDisplayNameFor( this.items.get( position ) ) );
        tappedUpon.setArguments( bundle );
        return tappedUpon;
    }

    public void setData( final List<T> items,
                         final DisplayNameMakerForItem<T> displayNameMaker ) {
        this.displayNameMaker = displayNameMaker;
        // The list is kept by reference, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public List<T> getPagerAdapterData() {
        return items;
    }

    public interface DisplayNameMakerForItem<T> {

        public String getDisplayNameFor( T item );
    }
}

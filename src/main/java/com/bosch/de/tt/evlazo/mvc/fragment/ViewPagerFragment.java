/*
 * Hosts a ViewPager with left and right arrow holders for paging through a generic list of items.
 * onCreateView inflates the layout, finds the pager and arrows, and wires their listeners.
 * setViewPagerData must come after onCreateView, because it installs a new adapter on the pager
 * and sets pageCount. Each selected page is reported, with its item and position, to the callback
 * set through setOnElementSelectedCallback. enablePicker switches the arrows and swiping on or off
 * together.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.evlazo.R;

import java.util.List;

/**
 * This fragment is a wrapper of ViewPager and gives the user the possibility to switch between fragments by swipe or
 * the arrow buttons.
 * 
 */
public class ViewPagerFragment<T> extends Fragment {

	public static final int INITIAL_PAGE_INDEX = 0;

	public ViewPagerAdapter<T> pagerAdapter;
	public ViewPager viewPager;
	public RelativeLayout leftArrow;
	public RelativeLayout rightArrow;
	public int pageCount = 0;
	/**
	 * Both arrow handlers check this flag, and enablePicker keeps it in step with arrow visibility
	 * and swipe blocking.
	 */
	public boolean pickerEnabled = true;

	public PickerListener<T> pickerListener;

	public interface PickerListener<T> {
		void onViewPagerElementChanged(T data, int position);
	}

	public void enablePicker(boolean enabled) {
		pickerEnabled = enabled;
		leftArrow.setVisibility(enabled ? ViewGroup.VISIBLE : ViewGroup.GONE);
		rightArrow.setVisibility(enabled ? ViewGroup.VISIBLE : ViewGroup.GONE);
		// When the picker is disabled, a listener that consumes every touch stops swiping; passing
		// null when enabled removes that listener.
		viewPager.setOnTouchListener(pickerEnabled ? null : new TouchBlockingListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_view_pager, container, false);

		viewPager = (ViewPager) rootView.findViewById(R.id.fragment_picker_viewpager);
		leftArrow = (RelativeLayout) rootView.findViewById(R.id.fragment_picker_holder_left_arrow);
		rightArrow = (RelativeLayout) rootView.findViewById(R.id.fragment_picker_holder_right_arrow);

		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pickerEnabled) {
					// Wraps around: with pageCount 3, a tap on page 2 goes to page 0.
					if (viewPager.getCurrentItem() == pageCount - 1) {
						viewPager.setCurrentItem(0, true);
					} else {
						viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
					}
				}
			}
		});

		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pickerEnabled) {
					// Wraps the other way: with pageCount 3, a tap on page 0 goes to page 2.
					if (viewPager.getCurrentItem() == 0) {
						viewPager.setCurrentItem(pageCount - 1, true);
					} else {
						viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
					}
				}
			}
		});

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (viewPager != null) {
					if (pickerListener != null) {
						// Looks up the item by position in the current adapter's data, so
						// pagerAdapter must be set before any page changes.
						pickerListener.onViewPagerElementChanged(pagerAdapter.getPagerAdapterData().get(position),
								position);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//no need to implement
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				//no need to implement
			}
		});

		return rootView;
	}

	public void setViewPagerData(List<T> data, ViewPagerAdapter.DisplayNameMakerForItem<T> displayNameMaker,
			boolean resetToFirstPage) {
		pagerAdapter = new ViewPagerAdapter<>(getChildFragmentManager());

		// The old position is read before the new adapter is installed, so it can be restored when
		// resetToFirstPage is false.
		int currentItem = viewPager.getCurrentItem();
		pagerAdapter.setData(data, displayNameMaker);
		viewPager.setAdapter(pagerAdapter);
		if (!resetToFirstPage) {
			viewPager.setCurrentItem(currentItem, false);
		}

		pageCount = data.size();
		// A list with one item, or an empty list, hides the arrows and blocks swiping.
		enablePicker(data.size() > 1);
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public void setOnElementSelectedCallback(PickerListener<T> callback) {
		pickerListener = callback;
	}

}

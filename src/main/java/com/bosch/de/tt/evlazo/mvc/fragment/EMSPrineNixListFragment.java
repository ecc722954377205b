/*
 * Shows the stored PrineNix entries as a list, with a button to add a new one. onCreateView only
 * inflates the layout. onResume looks up the views and rebuilds the list from holidayModes on
 * every resume, so setHolidayModes must have been called with a non-null list before then. Row
 * clicks and the new button are handled by dispatch classes that receive this fragment.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import dispatch.PrineNixItemClickListener;
import dispatch.NewPrineNixClickListener;

import com.bosch.de.tt.evlazo.PrineNixUtil;
import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.PrineNix;
import com.bosch.de.tt.evlazo.mvc.settings.prinenix.EMSPrineNixListFragmentListener;
import com.bosch.de.tt.evlazo.util.listutil.ListAdapter;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;
import com.bosch.de.tt.evlazo.util.listutil.ListItem;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

public class EMSPrineNixListFragment extends Fragment {

	public EMSPrineNixListFragmentListener	listener;

	public View								rootView;

	public RelativeLayout						newButton;
	public RelativeLayout						listContainer;
	public ListView							listView;
	public BoschTextView						noHolidayText;

	public List<PrineNix>					holidayModes;

	@Override
	public void onResume()
	{
		super.onResume();

		listContainer = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_list_container);
		listView = (ListView) rootView.findViewById(R.id.holiday_mode_listview);
		noHolidayText = (BoschTextView) rootView.findViewById(R.id.holiday_mode_no_holiday_defined_text);
		newButton = (RelativeLayout) rootView.findViewById(R.id.holiday_mode_list_new_button);

		newButton.setOnClickListener(new NewPrineNixClickListener(this));

		RelativeLayout.LayoutParams layoutParams = null;

		// With entries, the list is shown and the new button stretches to full width. With an
		// empty list, the list is hidden, the no-entries text is shown and the button shrinks to
		// its content.
		if (holidayModes.size() > 0)
		{
			listContainer.setVisibility(View.VISIBLE);
			noHolidayText.setVisibility(View.GONE);

			layoutParams = (RelativeLayout.LayoutParams) newButton.getLayoutParams();
			layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			newButton.setLayoutParams(layoutParams);

			final ArrayList<ListItem> listItems = new ArrayList<>();

			for (final PrineNix range : getHolidayModes())
			{
				// Each entry becomes one row with an arrow and the date text from
				// PrineNixUtil.dateString, added in list order.
				final ListItem item = new ListBuilder().withText(PrineNixUtil.dateString(range)).withArrow().build();
				listItems.add(item);
			}

			final ListAdapter adapter = new ListAdapter(getActivity().getBaseContext(), listItems);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new PrineNixItemClickListener(this));
		}
		else
		{
			listContainer.setVisibility(View.GONE);
			noHolidayText.setVisibility(View.VISIBLE);

			layoutParams = (RelativeLayout.LayoutParams) newButton.getLayoutParams();
			layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			newButton.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Returns the same list object that was passed to setHolidayModes.
	 */
	public List<PrineNix> getHolidayModes()
	{
		return holidayModes;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_holiday_mode_list, container, false);

		return rootView;
	}

	public void setHolidayModes(final List<PrineNix> holidayModes)
	{
		this.holidayModes = holidayModes;
	}

	public void setListener(final EMSPrineNixListFragmentListener listener)
	{
		this.listener = listener;
	}
}

/*
 * Lets the user rename a circuit and set its room description. A list layout and a detail layout
 * share the screen and are swapped by visibility. Tapping a row fills the two edit fields and
 * shows the detail view; apply validates, saves and returns to the list; onBackPressed returns to
 * the list without saving. detailViewShown mirrors which layout is visible, so the host can ask
 * isOnDetailView. The host activity must implement EditHeatingCircuitListener and supplies the
 * circuits through setCircuits.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.TextHolder;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Circuit;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

import form.validation.FormFieldUtils;

import java.util.List;

public class EditHeatingCircuitFragment extends Fragment {

	public View						rootView;
	public ListView					circuitListView;
	public RelativeLayout				listLayout;
	public RelativeLayout				detailLayout;
	public EditText					nameEditText;
	public EditText					roomNameEditText;

	public EditHeatingCircuitListener	listener;

	public List<Circuit>				circuits;
	public String						selectedCircuitPathId;
	public boolean						detailViewShown	= false;

	/**
	 * A host that does not implement the listener interface fails here at attach time, with a
	 * ClassCastException naming the activity, rather than later when onCreateView calls the
	 * listener.
	 */
	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		try
		{
			listener = (EditHeatingCircuitListener) activity;
		}
		catch (final ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement EditHeatingCircuitListener");
		}
	}

	/**
	 * Shows the list again and clears the detail state. The text in the fields is not saved; it
	 * stays until the next row tap overwrites it.
	 */
	public void onBackPressed()
	{
		listLayout.setVisibility(View.VISIBLE);
		detailLayout.setVisibility(View.INVISIBLE);
		detailViewShown = false;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// A root view from an earlier call is detached from its old parent before the new one is
		// inflated.
		if (rootView != null)
		{
			final ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
			{
				parent.removeView(rootView);
			}
		}
		try
		{
			rootView = inflater.inflate(R.layout.fragment_edit_circuit, container, false);
		}
		catch (final InflateException e)
		{
			// do nothing
		}

		listLayout = (RelativeLayout) rootView.findViewById(R.id.edit_circuits_list_layout);
		detailLayout = (RelativeLayout) rootView.findViewById(R.id.edit_circuits_detail_layout);
		nameEditText = (EditText) rootView.findViewById(R.id.edit_circuits_name_edittext);
		roomNameEditText = (EditText) rootView.findViewById(R.id.edit_circuits_room_name_edittext);

		TextView editTextErrorMessage = rootView.findViewById(R.id.editText_error_message_editcircuit);
		// Form errors are shown through this holder, both by the apply check and by the watcher on
		// the name field.
		final TextHolder textHolder = new TextHolder(getActivity().getApplicationContext(), editTextErrorMessage);

		final LinearLayout applyButton = (LinearLayout) rootView.findViewById(R.id.edit_circuits_detail_apply_button);
		applyButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v)
			{
				final String name = nameEditText.getText().toString();
				final String room = roomNameEditText.getText().toString();

				// An empty name shows the required-field error and keeps the detail view open; the
				// room text may be empty.
				if (name.isEmpty())
				{
					FormFieldUtils.showError(textHolder, nameEditText, getResources().getString(R.string.register_field_required));
				}
				else
				{
					// circuit was selected at circuitListView.setOnItemClickListener()
					// change visibility to list layout, save circuit changes
					detailLayout.setVisibility(View.INVISIBLE);
					listLayout.setVisibility(View.VISIBLE);

					// The circuit is looked up by the path id stored on the last row tap. It is
					// saved through the resource manager before the list is rebuilt from the
					// circuits field.
					final Circuit circuit = ServiceFactory.getInstance().getResourceManagerService().getCurrentGateway()
							.getCircuitByID(selectedCircuitPathId);
					circuit.setCircuitName(name);
					circuit.setCircuitDescription(room);

					ServiceFactory.getInstance().getResourceManagerService().saveCircuit(circuit);

					// and finally clear the edit texts for future use
					nameEditText.setText("");
					roomNameEditText.setText("");
					refreshCircuitList();
				}
			}
		});

		// Checks the name field against the empty-field rule as the user types.
		nameEditText.addTextChangedListener(new FormValidationTextWatcher(textHolder,
				FormValidationTextWatcher.FormValidationType.EMPTY_FIELD, nameEditText));

		circuitListView = (ListView) rootView.findViewById(R.id.edit_circuits_listview);
		circuitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
			{
				final ListAdapter listAdapter = circuitListView.getAdapter();
				// Only a CircuitListAdapter can map the tapped position back to a Circuit; with
				// any other adapter a tap does nothing.
				if (listAdapter != null && listAdapter instanceof CircuitListAdapter)
				{
					final Circuit circuit = ((CircuitListAdapter) listAdapter).getItem(position);
					final String nameText = circuit.getCircuitName(getContext());
					selectedCircuitPathId = circuit.getPathID();

					nameEditText.setText(nameText);
					roomNameEditText.setText(circuit.getCircuitDescription());

					listLayout.setVisibility(View.INVISIBLE);
					detailLayout.setVisibility(View.VISIBLE);
					detailViewShown = true;

					final Activity activity = getActivity();
					// Asks the input method to show the keyboard for the name field, with no
					// flags.
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(nameEditText, 0);
				}
			}
		});

		// Called after circuitListView and its listeners are set, so a refreshCircuitList call
		// made from this callback finds the list view.
		listener.editHeatingCircuitFragmentCreated();

		rootView.getId();

		return rootView;
	}

	/**
	 * Builds a new adapter over the list given to setCircuits each time it is called; setCircuits
	 * must have run before this.
	 */
	public void refreshCircuitList()
	{
		final CircuitListAdapter adapter = new CircuitListAdapter(getContext(), circuits);

		circuitListView.setAdapter(adapter);
	}

	public boolean isOnDetailView()
	{
		return detailViewShown;
	}

	public void setCircuits(final List<Circuit> circuits)
	{
		this.circuits = circuits;
	}

	public interface EditHeatingCircuitListener {
		void editHeatingCircuitFragmentCreated();
	}
}

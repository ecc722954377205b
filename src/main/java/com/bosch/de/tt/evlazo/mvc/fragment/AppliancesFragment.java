/*
 * Shows the gateways in one of three screens: a list, a detail editor or a no-data message.
 * showScreen switches between them by changing the visibility of four views and records the choice
 * in currentScreen. onAttach casts the host activity to the listener. onCreateView inflates and
 * wires the views, then asks that listener to refresh the gateways. buildGatewayItems reloads the
 * gateways field from the administration service in the same order as the list rows, so a clicked
 * position picks the matching gateway. The apply and remove buttons run isInputValid before
 * passing changes to the listener.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.TextHolder;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import com.bosch.de.tt.evlazo.util.FieldValidatorUtils;
import com.bosch.de.tt.evlazo.util.listutil.ListAdapter;
import com.bosch.de.tt.evlazo.util.listutil.ListBuilder;

import form.validation.FormFieldUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Fragment for displaying the gateway manipulation screen.
 */
public class AppliancesFragment extends Fragment {

  /**
   * In each screen only one of the list, the detail editor or the no-data message is visible, and
   * the update button appears only with the detail editor.
   */
  public enum ApplianceScreen {
    APPLIANCES_LIST, APPLIANCE_DETAIL, NO_APPLIANCES_MESSAGE
  }

  public static final int initialIndex = 0;

  public View rootView;

  public RelativeLayout listLayout;
  public ListView applianceListView;
  /**
   * Every call to buildGatewayItems replaces this list, keeping its indices aligned with the
   * adapter rows that the click handler uses.
   */
  public List<Gateway> gateways;

  public ScrollView detailLayout;
  public LinearLayout updateButton;
  public TextView noDataMessage;
  public EditText gatewayNameInput;
  public EditText currentPasswordInput;
  public EditText newPasswordInput;
  public EditText repeatPasswordInput;

  public TextHolder formValidator;

  public AppliancesFragmentListener listener;

  /**
   * Null until showScreen first runs.
   */
  public ApplianceScreen currentScreen;
  public ListAdapter gatewayAdapter;

  /**
   * Set when a list row is clicked; the apply and remove handlers and the old-password check read
   * it.
   */
  public Gateway selectedGateway;

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      // The cast fails with a message naming the activity if the host does not implement the
      // listener interface.
      listener = (AppliancesFragmentListener) activity;
    } catch (final ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement AppliancesFragmentListener");
    }
  }

  public void onBackPressed() {
    // Needs populateApplianceList to have created gatewayAdapter. It reloads the gateways and then
    // chooses the empty message or the list from the new row count.
    gatewayAdapter.setData(buildGatewayItems());
    if (gatewayAdapter.getCount() == 0) {
      showScreen(ApplianceScreen.NO_APPLIANCES_MESSAGE);
    } else {
      showScreen(ApplianceScreen.APPLIANCES_LIST);
    }
  }

  /**
   * Implementation process of onCreateView.
   *
   * @param inflater layout
   * @param container container
   * @param savedInstanceState OwnInstanceSate
   * @return view
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    if (rootView != null) {
      // When a view from an earlier call is kept, it is detached from its old parent. This lets it
      // be returned again if the new inflation fails.
      final ViewGroup parent = (ViewGroup) rootView.getParent();
      if (parent != null) {
        parent.removeView(rootView);
      }
    }

    try {
      // attachToRoot is false because the container adds the returned view itself.
      rootView = inflater.inflate(R.layout.fragment_appliances, container, false);
    } catch (final InflateException e) {
      /* On failure the previous view is kept */
    }
    gatewayNameInput = rootView.findViewById(R.id.edit_gateway_name_input);
    currentPasswordInput = rootView.findViewById(R.id.edit_gateway_curpassword_input);
    newPasswordInput = rootView.findViewById(R.id.edit_gateway_newpassword_input);
    repeatPasswordInput = rootView.findViewById(R.id.edit_gateway_repeteadpassword_input);

    listLayout = rootView.findViewById(R.id.edit_appliances_list_layout);
    detailLayout = rootView.findViewById(R.id.edit_gateway_detail_layout);

    final TextView textView = rootView.findViewById(R.id.editText_error_message);
    // This holder is shared by every watcher and validator, so all of them report to the same
    // error text view.
    formValidator = new TextHolder(getActivity().getApplicationContext(), textView);

    updateButton = rootView.findViewById(R.id.appliances_update_appliance_button);
    noDataMessage = rootView.findViewById(R.id.appliances_message_no_data_message);

    applianceListView = rootView.findViewById(R.id.appliances_listview);
    applianceListView.setOnItemClickListener((
        parent, view, position, id) -> {
      // Fills the name field with the clicked gateway's login name and requests the soft keyboard
      // for it.
      showScreen(ApplianceScreen.APPLIANCE_DETAIL);
      selectedGateway = gateways.get(position);
      gatewayNameInput.setText(selectedGateway.getPersonalLoginName());
      final InputMethodManager inputMethodManager = (InputMethodManager) requireActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.showSoftInput(gatewayNameInput, 0);
    });

    gatewayNameInput.addTextChangedListener(
        new FormValidationTextWatcher(formValidator, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
            gatewayNameInput));
    currentPasswordInput.addTextChangedListener(
        new FormValidationTextWatcher(formValidator, FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
            currentPasswordInput));

    // When focus leaves the new password field and it holds fewer than 4 characters, its error is
    // cleared. The copied chars are then overwritten with spaces so the password does not stay in
    // that array.
    newPasswordInput.setOnFocusChangeListener((view, hasFocus) -> {
      if (!hasFocus) {
        final TextHolder holderOfField = formValidator;
        final EditText field = newPasswordInput;
        final char[] password = FormFieldUtils.getTextChars(field);
        if (password.length < 4) {
          FormFieldUtils.clearError(holderOfField, field);
        }
        Arrays.fill(password, ' ');
      }
    });

    // Both watchers get the two fields in the same order, so an edit to either one checks the pair
    // again.
    newPasswordInput.addTextChangedListener(
        new FormValidationTextWatcher(formValidator, FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS,
            newPasswordInput, repeatPasswordInput));
    repeatPasswordInput.addTextChangedListener(
        new FormValidationTextWatcher(formValidator, FormValidationTextWatcher.FormValidationType.EQUAL_FIELDS,
            newPasswordInput, repeatPasswordInput));

    final RelativeLayout applyButton = rootView.findViewById(R.id.edit_appliance_apply_gateway);
    applyButton.setOnClickListener(v -> {

      // A new name is sent only if it differs from the stored one, and a password only if it is
      // non-empty. Example: the name changes from "A" to "B" and the password fields are empty, so
      // only setPersonalUsernameForGateway is called.
      final String newPassword = newPasswordInput.getText().toString();
      final String newName = gatewayNameInput.getText().toString();
      final String currentName = selectedGateway.getPersonalLoginName();
      if (isInputValid()) {
        if (!currentName.equals(newName)) {
          listener.setPersonalUsernameForGateway(selectedGateway, newName);
        }
        if (!newPassword.isEmpty()) {
          listener.setPasswordForGateway(selectedGateway, newPassword);
        }
      }

    });

    final RelativeLayout removeButton = rootView.findViewById(R.id.edit_appliance_remove_gateway);
    removeButton.setOnClickListener(v -> {
      // Removing also needs valid input: a valid name, plus a matching current password if
      // anything was typed as a new password.
      if (isInputValid()) {
        listener.removeGateway(selectedGateway);
      }
    });

    // Stays hidden until showScreen shows the detail screen.
    updateButton.setVisibility(View.INVISIBLE);

    // Called after all listeners are attached, so the refresh finds the views ready.
    listener.updateListGateways();

    return rootView;

  }

  /**
   * Method to populate the list of currently added appliances.
   */
  public void populateApplianceList() {

    ArrayList items = buildGatewayItems();

    // A new adapter is created on each call and replaces the previous one.
    gatewayAdapter = new ListAdapter(getActivity().getBaseContext(), items);
    applianceListView.setAdapter(gatewayAdapter);

    if (gatewayAdapter.getCount() == 0) {
      showScreen(ApplianceScreen.NO_APPLIANCES_MESSAGE);
    } else {
      showScreen(ApplianceScreen.APPLIANCES_LIST);
    }

  }

  /**
   * Checks the input of the text fields for correct input values.
   *
   * @return Returns true or false.
   */
  public final boolean isInputValid() {

    // The name is always checked. The old and new passwords are checked only when the new or
    // repeat field is non-empty, and each check runs only if the one before passed. Example: new
    // is "abc" and repeat is empty, so the current password is compared with the gateway's stored
    // password, then the pair is validated.
    boolean isInputValid = FieldValidatorUtils.validateGatewayName(getActivity(), formValidator, gatewayNameInput);

    if (isInputValid && ((!newPasswordInput.getText().toString().isEmpty())
        || !repeatPasswordInput.getText().toString().isEmpty())) {

      isInputValid = FieldValidatorUtils.validateOldPassword(getActivity(), formValidator, currentPasswordInput,
          selectedGateway.getPersonalPassword());

      if (isInputValid) {
        isInputValid = FieldValidatorUtils.validateNewPassword(getActivity(), formValidator, newPasswordInput,
            repeatPasswordInput);
      }
    }

    return isInputValid;
  }

  public final ArrayList buildGatewayItems() {
    final ArrayList items = new ArrayList<>();

    // Overwrites gateways, so positions from the list that was shown before may no longer match.
    gateways = ServiceFactory.getInstance().getAdministrationService().getAllGateway();

    for (Gateway gateway : gateways) {

      // Each row shows an arrow and the gateway's login name.
      items.add(new ListBuilder().withArrow()
          .withText(gateway.getPersonalLoginName())
          .build());
    }
    return items;
  }

  public final void showScreen(final ApplianceScreen screen) {
    currentScreen = screen;

    switch (screen) {
      case APPLIANCES_LIST: {
        listLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.INVISIBLE);
        updateButton.setVisibility(View.INVISIBLE);
        noDataMessage.setVisibility(View.INVISIBLE);
        break;
      }
      case APPLIANCE_DETAIL: {
        detailLayout.setVisibility(View.VISIBLE);
        updateButton.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.INVISIBLE);
        noDataMessage.setVisibility(View.INVISIBLE);
        break;
      }
      case NO_APPLIANCES_MESSAGE: {
        noDataMessage.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.INVISIBLE);
        detailLayout.setVisibility(View.INVISIBLE);
        updateButton.setVisibility(View.INVISIBLE);
        break;
      }
      // Runs only for constants not listed above and falls back to the list layout.
      default: {
        listLayout.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.INVISIBLE);
        updateButton.setVisibility(View.INVISIBLE);
        noDataMessage.setVisibility(View.INVISIBLE);
      }

    }
  }

  /**
   * Returns null before showScreen has been called.
   */
  public ApplianceScreen getApplianceScreen() {
    return currentScreen;
  }

  /**
   * Activity which hosts this fragment must implement this interface in order to receive events
   * from this fragment.
   */
  public interface AppliancesFragmentListener {

    /**
     * Called from apply only when the name differs from the stored one.
     */
    void setPersonalUsernameForGateway(Gateway selectedGateway, String defaultUsernameInput);

    /**
     * Called from apply only when the new password is non-empty and the input passed validation.
     */
    void setPasswordForGateway(Gateway selectedGateway, String newPasswordInput);

    /**
     * Called at the end of onCreateView.
     */
    void updateListGateways();

    /**
     * Called from remove only after isInputValid returns true.
     */
    void removeGateway(Gateway selectedGateway);
  }

}

/*
 * Builds the top bar of a screen and turns taps on its back area and option buttons into
 * ActionBarAction values for the host activity, which must implement ActionBarListener. onAttach
 * stores the host as the listener. onCreateView inflates the layout, looks up each widget into the
 * public fields and wires the click handlers. The show, hide and set methods then change the
 * visibility or state of those widgets. Any method that touches a widget field needs onCreateView
 * to have run first, because the fields stay null until then.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.melvavex.type.HomeScreenType;
import com.bosch.de.tt.evlazo.service.ServiceFactory;
import form.validation.FormFieldUtils;

public class ActionBarFragment extends Fragment {

    /**
     * Widget references filled in by onCreateView. They are null before the view exists, and they
     * are public, so other classes can read or change them directly.
     */
    public RelativeLayout backLayout;
    public TextView centerText;
    public LinearLayout optionsAddLayout;
    public LinearLayout optionsEditLayout;
    public LinearLayout melvaVexOptionLayout;
    public LinearLayout extraDhwLayout;
    public ActionBarListener listener;
    public ImageView addButton;
    public ImageView editButton;
    public ImageView deleteButton;
    public ImageView melvaVexButton;
    public ImageView extraDhwButton;

    /**
     * Hides the add, edit and extra DHW groups but leaves the back area and the MelvaVex option
     * group as they are. Unlike GONE, INVISIBLE keeps the space these groups take in the layout.
     */
    public void hideAllOptionsLayout() {
        optionsAddLayout.setVisibility(View.INVISIBLE);
        optionsEditLayout.setVisibility(View.INVISIBLE);
        hideExtraDHW();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            listener = (ActionBarListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ActionBarListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated bar is returned for the fragment machinery to add
        // to the parent. The parent is still used to resolve layout parameters.
        ViewGroup barView = (ViewGroup) inflater.inflate(
                R.layout.fragment_action_bar, parent, false);
        centerText = barView.findViewById(R.id.fragment_action_bar_center_text);
        backLayout = barView.findViewById(R.id.fragment_action_bar_back_layout);
        optionsAddLayout = barView.findViewById(R.id.program_options_add);
        optionsEditLayout = barView.findViewById(R.id.program_options_edit);
        melvaVexOptionLayout = barView.findViewById(R.id.alternative_home_options);
        extraDhwLayout = barView.findViewById(R.id.action_bar_extra_dhw_layout);
        addButton = barView.findViewById(R.id.fragment_action_bar_add);
        editButton = barView.findViewById(R.id.fragment_action_bar_edit);
        deleteButton = barView.findViewById(R.id.fragment_action_bar_delete);
        melvaVexButton = barView.findViewById(R.id.fragment_action_bar_alternative_button);
        extraDhwButton = barView.findViewById(R.id.fragment_action_bar_extra_dhw_button);
        // The back area has its own handler, which closes the soft keyboard before reporting
        // BACK_PRESSED. The keyboard is therefore gone before the listener reacts to the back
        // action.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormFieldUtils.hideKeyboard(getActivity());
                listener.onActionBarAction(ActionBarAction.BACK_PRESSED);
            }
        });
        // One handler is shared by the five option buttons and picks the action from the id of the
        // clicked view. An id with no case is only logged, so any further button wired to this
        // handler needs its own case or its taps produce no action.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.fragment_action_bar_add:
                        listener.onActionBarAction(ActionBarAction.ADD_PRESSED);
                        break;
                    case R.id.fragment_action_bar_edit:
                        listener.onActionBarAction(ActionBarAction.EDIT_PRESSED);
                        break;
                    case R.id.fragment_action_bar_delete:
                        listener.onActionBarAction(ActionBarAction.REMOVE_PRESSED);
                        break;
                    case R.id.fragment_action_bar_alternative_button:
                        listener.onActionBarAction(ActionBarAction.ALTERNATIVE_HOME_PRESSED);
                        break;
                    case R.id.fragment_action_bar_extra_dhw_button:
                        listener.onActionBarAction(ActionBarAction.EXTRA_DHW);
                        break;
                    default:
                        Log.e(ActionBarFragment.class.getSimpleName(), "Unsupported click event on -> " + view.getId());
                        break;
                }
            }
        };
        addButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        melvaVexButton.setOnClickListener(clickListener);
        extraDhwButton.setOnClickListener(clickListener);
        return barView;
    }

    /**
     * Always makes the centre text visible. A null argument keeps whatever text was shown before
     * rather than clearing it.
     */
    public void setContent(String content) {
        centerText.setVisibility(View.VISIBLE);
        if (content != null) {
            centerText.setText(content);
        }
    }

    /**
     * Reads the stored home-screen type on every call. HOME_SCREEN_NORMAL gets the
     * sl_switchtohouse image and any other type gets sl_switchtodial.
     */
    public void showMelvaVexOption() {
        melvaVexOptionLayout.setVisibility(View.VISIBLE);
        HomeScreenType screenType = ServiceFactory.getInstance().getLocalStorageService().getHomeScreenType();
        if (screenType.equals(HomeScreenType.HOME_SCREEN_NORMAL)) {
            melvaVexButton.setImageResource(R.drawable.sl_switchtohouse);
        } else {
            melvaVexButton.setImageResource(R.drawable.sl_switchtodial);
        }
    }

    /**
     * false uses INVISIBLE, so the back area keeps its space while isBackButtonVisible reports
     * false.
     */
    public void showBackButton(boolean isVisible) {
        if (isVisible) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the add layout and hides the edit layout.
     */
    public void showProgramAddLayout() {
        optionsEditLayout.setVisibility(View.INVISIBLE);
        optionsAddLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the edit group in for the add group. The delete button is looked up inside the edit
     * group on each call and made INVISIBLE when deleteButtonVisible is false.
     */
    public void showProgramEditLayout(boolean deleteButtonVisible) {
        optionsAddLayout.setVisibility(View.INVISIBLE);
        optionsEditLayout.setVisibility(View.VISIBLE);
        View view = optionsEditLayout.findViewById(R.id.fragment_action_bar_delete);
        if (deleteButtonVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void hideMelvaVexOption() {
        melvaVexOptionLayout.setVisibility(View.INVISIBLE);
    }

    public void hideExtraDHW() {
        extraDhwLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * True only for VISIBLE; both INVISIBLE and GONE count as hidden.
     */
    public boolean isBackButtonVisible() {
        return (backLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Changes only the selected state of the extra DHW button. Its visibility and click handling
     * are left untouched.
     */
    public void setExtraDHWEnabled(boolean selected) {
        extraDhwButton.setSelected(selected);
    }

    public void showExtraDHW() {
        extraDhwLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Callback the host activity must implement; onAttach rejects any activity that does not.
     */
    public interface ActionBarListener {

        void onActionBarAction(ActionBarAction action);
    }

    /**
     * BACK_PRESSED comes from the back area and the rest come from the shared button handler.
     * REMOVE_PRESSED is sent by the delete button and ALTERNATIVE_HOME_PRESSED by the MelvaVex
     * button.
     */
    public enum ActionBarAction {

        BACK_PRESSED,

        ADD_PRESSED,

        REMOVE_PRESSED,

        EDIT_PRESSED,

        ALTERNATIVE_HOME_PRESSED,

        EXTRA_DHW
    }
}

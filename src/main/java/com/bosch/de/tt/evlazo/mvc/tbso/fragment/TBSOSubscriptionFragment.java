/*
 * Runs a subscription screen that switches one inflated layout between a subscription panel, a
 * wizard panel and a terms panel, and steps the user through a wizard of country, provider,
 * currency and tariff name choices. The hosting activity must implement TBSOSubscriptionListener.
 * It is told when the view is built, when the user defers and when the user accepts.
 * refreshTariffProfile, called with a model, rebuilds the item list and adapter for currentStep. A
 * tap marks one row selected and keeps its text in selectedValue. onBackPressed either returns to
 * the subscription panel or moves currentStep one step back and refills the list.
 */
package com.bosch.de.tt.evlazo.mvc.tbso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOController;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOModel;
import com.bosch.de.tt.evlazo.mvc.tbso.adapter.TBSOWizardAdapter;
import com.bosch.de.tt.evlazo.mvc.tbso.adapter.WizardItem;

import java.util.ArrayList;

import dispatch.ActionClickListener;

public class TBSOSubscriptionFragment extends Fragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Listener to communicate with the hosting activity.
     */
    public TBSOSubscriptionListener listener;
    /**
     * Kept between onCreateView calls; a view from an earlier call is first detached from its old
     * parent, because a view can have only one parent.
     */
    public View rootView;
    /**
     * refreshTariffProfile shows only the wizard panel of these three, and onBackPressed outside
     * the wizard shows only the subscription panel.
     */
    public RelativeLayout wizardLayout;
    public RelativeLayout subscriptionLayout;
    public ScrollView termsLayout;
    public ListView wizardListView;

    public TBSOWizardAdapter adapter;
    // The wizard opens on its first step.
    public TBSOWizardSteps currentStep = TBSOWizardSteps.COUNTRY;
    /**
     * Rows of the current step, replaced as a whole by each refreshTariffProfile; the click
     * handler indexes into it by list position, so it must stay the same list the adapter shows.
     */
    public ArrayList<WizardItem> items = new ArrayList<>();
    /**
     * Null until the first refresh or back press; onBackPressed treats null like any non-wizard
     * screen and shows the subscription panel.
     */
    public TBSOSubscriptionScreen currentScreen;

    public TBSOModel model;
    public String tariffName;
    /**
     * Text of the last tapped row; a refresh does not clear it, so it can still hold a choice made
     * on an earlier step.
     */
    public String selectedValue;

    /**
     * Casts once at attach time, so a host without the interface fails here with a message naming
     * the host rather than at the first callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (TBSOSubscriptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement TBSOSubscriptionListener");
        }
    }


    /**
     * On the wizard each step goes back one: from PROVIDER the step becomes COUNTRY and the list
     * is refilled with the country list; from COUNTRY the host is told the user deferred and the
     * step becomes NONE; NONE does nothing. On any other screen currentStep is left unchanged.
     */
    public void onBackPressed() {
        if (currentScreen != TBSOSubscriptionScreen.WIZARD) {
            currentScreen = TBSOSubscriptionScreen.SUBSCRIPTION;
            termsLayout.setVisibility(View.GONE);
            wizardLayout.setVisibility(View.GONE);
            subscriptionLayout.setVisibility(View.VISIBLE);
        } else {
            switch (currentStep) {
                case NONE:
                    break;
                case COUNTRY:
                    listener.onDoItLaterPressed();
                    // With NONE, later back presses on the wizard do nothing, and a refresh would
                    // show an empty list.
                    currentStep = TBSOWizardSteps.NONE;
                    break;
                case PROVIDER:
                    currentStep = TBSOWizardSteps.COUNTRY;
                    // Refills from the model stored by the previous refreshTariffProfile call.
                    refreshTariffProfile(model);
                    break;
                case CURRENCY:
                    currentStep = TBSOWizardSteps.PROVIDER;
                    refreshTariffProfile(model);
                    break;
                case TARIFF_NAME:
                    currentStep = TBSOWizardSteps.CURRENCY;
                    refreshTariffProfile(model);
                    break;
            }
            // Runs after every wizard branch, NONE included; only a TBSOController host gets its
            // header updated.
            if (getActivity() instanceof TBSOController) {
                ((TBSOController) getActivity()).setWizardHeader(currentStep);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        /* Remove view from parent in case of new inflation */
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_tbso_subscription, container, false);
        } catch (InflateException e) {
            /* keep the previously inflated view */
        }

        wizardLayout = rootView.findViewById(R.id.wizard_layout);
        subscriptionLayout = rootView.findViewById(R.id.subscription_layout);
        termsLayout = rootView.findViewById(R.id.adaptative_control_terms_and_conditions_layout);
        RelativeLayout acceptSubscribeButton = rootView.findViewById(R.id.accept_subscribe_button);
        RelativeLayout wizardDoItLaterButton = rootView.findViewById(R.id.wizard_do_it_later_button);
        RelativeLayout wizardNextStepButton = rootView.findViewById(R.id.wizard_next_step);

        wizardListView = rootView.findViewById(R.id.subscription_wizard_listview);
        // Single choice mode, together with the handler below, leaves at most one row selected.
        wizardListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Clears every row's flag, then sets the tapped one, so tapping row 2 after row 0 leaves
        // only row 2 selected.
        wizardListView.setOnItemClickListener((parent, view, position, id) -> {
            WizardItem item;
            for (int i = 0; i < items.size(); i++) {
                item = items.get(i);
                item.setSelected(false);
            }

            items.get(position).setSelected(true);
            selectedValue = items.get(position).getText();
            // Needed so the rows redraw with the changed selection flags; the items themselves are
            // changed in place.
            adapter.notifyDataSetChanged();
        });

        acceptSubscribeButton.setOnClickListener(v -> listener.onPresentTBSOConsent());
        // Do it later acts as back: on COUNTRY it reaches onDoItLaterPressed, and on later steps
        // it goes one step back.
        wizardDoItLaterButton.setOnClickListener(v -> onBackPressed());

        // The step's choice goes on through the listener; with none, the user is asked to select
        // an option.
        wizardNextStepButton.setOnClickListener(new ActionClickListener(this, 3));
        // Called last, after the panel fields and click listeners are set, so any call the host
        // makes back into this fragment finds the views in place.
        listener.onSubscriptionFragmentCreated();

        return rootView;
    }

    /**
     * Shows only the wizard panel and rebuilds the rows for currentStep from the matching
     * configuration list of the model; NONE gives an empty list. The model is kept for later back
     * presses.
     */
    public void refreshTariffProfile(TBSOModel model) {
        currentScreen = TBSOSubscriptionScreen.WIZARD;
        termsLayout.setVisibility(View.GONE);
        wizardLayout.setVisibility(View.VISIBLE);
        subscriptionLayout.setVisibility(View.GONE);

        this.model = model;

        ArrayList<String> strings = new ArrayList<>();

        switch (currentStep) {
            case NONE:
                break;
            case COUNTRY:
                strings.addAll(model.getTBSOConfiguration().getCountryList());
                break;
            case PROVIDER:
                strings.addAll(model.getTBSOConfiguration().getProviderList());
                break;
            case CURRENCY:
                strings.addAll(model.getTBSOConfiguration().getCurrencyList());
                break;
            case TARIFF_NAME:
                strings.addAll(model.getTBSOConfiguration().getTariffNameList());
                break;
        }

        ArrayList<WizardItem> itemsToInflate = new ArrayList<>();

        for (String string : strings) {
            // Every row starts unselected, so a refresh drops any earlier selection.
            itemsToInflate.add(new WizardItem(string, false));
        }

        items = itemsToInflate;

        // Needs the fragment attached, since the adapter's context comes from the activity.
        adapter = new TBSOWizardAdapter(getActivity().getBaseContext(), items);
        wizardListView.setAdapter(adapter);

    }

    public TBSOSubscriptionScreen getCurrentScreen() {
        return currentScreen;
    }

    /**
     * Callbacks to the hosting activity for subscription and wizard events.
     */
    public interface TBSOSubscriptionListener {
        void onDoItLaterPressed();

        void onPresentTBSOConsent();

        void onSubscriptionFragmentCreated();

        void onWizardStepSelected(TBSOWizardSteps currentStep, String selectedItem);
    }

    public enum TBSOSubscriptionScreen {
        SUBSCRIPTION,
        WIZARD,
        TERMS

    }

    /**
     * Wizard steps in order; onBackPressed walks them backwards, and NONE marks a wizard that was
     * left from its first step.
     */
    public enum TBSOWizardSteps {
        NONE, COUNTRY, PROVIDER, CURRENCY, TARIFF_NAME,

    }
}

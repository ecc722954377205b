/*
 * Management screen with four configuration rows (country, provider, currency, tariff name), an
 * enable switch and info rows. The hosting activity must implement TBSOManagementListener, and
 * every click is forwarded to it. onCreateView binds the views, starts the lower rows and the
 * switch disabled, and then notifies the listener. setTBSOConfiguration enables rows along the
 * chain: a row becomes clickable once the row above has a value, and the switch only once all four
 * values are set. The literal "none" serves as the unset marker, both in displayed text and in
 * isValueSet.
 */
package com.bosch.de.tt.evlazo.mvc.tbso.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.mvc.tbso.TBSOConfiguration;
import com.bosch.de.tt.services.gservices.tariff.TBSOState;

/**
 * A simple {@link Fragment} subclass.
 */
public class TBSOManagementFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached from resources in onCreateView. White marks enabled rows and strongBlue marks
     * disabled ones.
     */
    public int whiteColor;
    public int strongBlueColor;
    public View rootView;
    public TextView countryLabel;
    public TextView countryValue;
    public TextView providerValue;
    public TextView providerLabel;
    public TextView currencyLabel;
    public TextView currencyValue;
    public TextView regionLabel;
    public TextView regionValue;
    public TextView switchValue;
    public View switchLayout;
    public View countryLayout;
    public View providerLayout;
    public View currencyLayout;
    public View regionLayout;
    public ScrollView scrollView;
    public Switch enableSwitch;
    public ImageView countryArrow;
    public ImageView providerArrow;
    public ImageView currencyArrow;
    public ImageView regionArrow;
    /**
     * fragmentHolder and scrollView are swapped by showManagementLayout, so exactly one of them is
     * visible.
     */
    public RelativeLayout fragmentHolder;
    public TBSOConfiguration configuration;
    /**
     * Set in onAttach. All click handling and the creation notice go through it.
     */
    public TBSOManagementListener listener;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the listener fails here with a
            // ClassCastException that names the activity.
            listener = (TBSOManagementListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TBSOManagementListener");
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.fragment_management_switch_layout:
                // The switch and its row are disabled before the listener is called, so further
                // taps cannot send another change. They come back only when setTBSOConfiguration
                // finds all four values set.
                enableSwitch.setEnabled(false);
                switchLayout.setOnClickListener(null);
                // The switch itself is not toggled here, so the negated current state is the
                // requested new state.
                listener.onTBSOEnableStatusChange(!enableSwitch.isChecked());
                break;
            case R.id.fragment_management_subscription_info_layout:
                listener.onSubscriptionInfoSelected();
                break;
            case R.id.fragment_management_country_layout:
                // Passes the row's displayed text, which may be the literal "none".
                listener.onConfigurationOptionSelected(TBSOConfigurationOption.COUNTRY, (String) countryValue.getText());
                break;
            case R.id.fragment_management_provider_layout:
                listener.onConfigurationOptionSelected(TBSOConfigurationOption.PROVIDER, (String) providerValue.getText());
                break;
            case R.id.fragment_management_currency_layout:
                listener.onConfigurationOptionSelected(TBSOConfigurationOption.CURRENCY, (String) currencyValue.getText());
                break;
            case R.id.fragment_management_region_layout:
                listener.onConfigurationOptionSelected(TBSOConfigurationOption.TARIFFNAME, (String) regionValue.getText());
                break;
            case R.id.fragment_management_terms_layout:
                listener.onTermsAndConditionsSelected();
                break;
            case R.id.fragment_management_about_layout:
                listener.onAboutSelected();
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Detach the previous view from its parent
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_tbso_management, container, false);
        } catch (final InflateException e) {
            /* keep the previous view as it is */
        }
        // The local copy is used for all the lookups below.
        final View rtView = rootView;

        strongBlueColor = getResources().getColor(R.color.strongBlue);
        whiteColor = getResources().getColor(R.color.white);

        scrollView = rtView.findViewById(R.id.fragment_management_layout);
        fragmentHolder = rtView.findViewById(R.id.fragment_management_fragment_holder);

        switchLayout = rtView.findViewById(R.id.fragment_management_switch_layout);
        enableSwitch = switchLayout.findViewById(R.id.fragment_smart_grid_switch);
        // Starts disabled and is enabled only by setTBSOConfiguration when all four values are
        // set.
        enableSwitch.setEnabled(false);

        switchValue = switchLayout.findViewById(R.id.menu_listview_value);

        // The subscription, provider, currency, region and about rows get their labels from string
        // resources. The country and terms rows keep the text their layouts carry.
        final View manageSubscriptionLayout = rtView.findViewById(R.id.fragment_management_subscription_info_layout);
        final TextView manageSubscriptionLabel = manageSubscriptionLayout.findViewById(R.id.menu_listview_text);
        manageSubscriptionLabel.setText(getString(R.string.settings_smartgrid_manage_subscription));

        countryLayout = rtView.findViewById(R.id.fragment_management_country_layout);
        countryLabel = countryLayout.findViewById(R.id.menu_listview_text);
        countryValue = countryLayout.findViewById(R.id.menu_listview_value);
        countryArrow = countryLayout.findViewById(R.id.menu_listview_arrow);

        providerLayout = rtView.findViewById(R.id.fragment_management_provider_layout);
        providerLabel = providerLayout.findViewById(R.id.menu_listview_text);
        providerLabel.setText(getString(R.string.settings_smartgrid_configuration_provider));
        providerValue = providerLayout.findViewById(R.id.menu_listview_value);
        providerArrow = providerLayout.findViewById(R.id.menu_listview_arrow);

        currencyLayout = rtView.findViewById(R.id.fragment_management_currency_layout);
        currencyLabel = currencyLayout.findViewById(R.id.menu_listview_text);
        currencyLabel.setText(getString(R.string.settings_smartgrid_configuration_currency));
        currencyValue = currencyLayout.findViewById(R.id.menu_listview_value);
        currencyArrow = currencyLayout.findViewById(R.id.menu_listview_arrow);

        regionLayout = rtView.findViewById(R.id.fragment_management_region_layout);
        regionLabel = regionLayout.findViewById(R.id.menu_listview_text);
        regionLabel.setText(getString(R.string.settings_smartgrid_configuration_region));
        regionValue = regionLayout.findViewById(R.id.menu_listview_value);
        regionArrow = regionLayout.findViewById(R.id.menu_listview_arrow);

        final View termsLayout = rtView.findViewById(R.id.fragment_management_terms_layout);

        final View aboutLayout = rtView.findViewById(R.id.fragment_management_about_layout);
        final TextView aboutLabel = aboutLayout.findViewById(R.id.menu_listview_text);
        aboutLabel.setText(getString(R.string.settings_smartgrid_general_info_about));

        // Every row gets this fragment as its click listener first. The calls below then remove it
        // from the provider, currency and region rows.
        switchLayout.setOnClickListener(this);
        manageSubscriptionLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        providerLayout.setOnClickListener(this);
        currencyLayout.setOnClickListener(this);
        regionLayout.setOnClickListener(this);
        termsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        // The provider, currency and region rows start greyed out, showing "none" and without
        // clicks, until a configuration arrives.
        disableProviderRows();
        disableProviderRows();
        disableCurrencyAndTariffRows();
        setRowDisabled(regionLabel, regionValue, regionArrow);
        regionLayout.setOnClickListener(null);

        // Called last, after every view field is bound, so the listener can safely call
        // setTBSOConfiguration or showManagementLayout on this fragment.
        listener.onTBSOManagementFragmentCreated();

        return rootView;
    }

    /**
     * Greys the row, writes "none" into its value and hides the arrow while keeping its space.
     * Callers remove the click listener themselves.
     */
    public final void setRowDisabled(final TextView label, final TextView value, final ImageView arrow) {

        label.setTextColor(strongBlueColor);
        value.setTextColor(strongBlueColor);

        value.setText("none");
        arrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Disables the two rows that depend on the provider.
     */
    public final void disableCurrencyAndTariffRows() {
        setRowDisabled(currencyLabel, currencyValue, currencyArrow);
        currencyLayout.setOnClickListener(null);

        setRowDisabled(regionLabel, regionValue, regionArrow);
        regionLayout.setOnClickListener(null);
    }

    /**
     * Sets the TBSO configuration
     *
     * @param configuration
     */
    public void setTBSOConfiguration(final TBSOConfiguration configuration) {
        // For example, with country "SE", a provider set and currency and tariff name null, four
        // rows result. The country and provider rows are enabled and show their values. The
        // currency row is enabled and shows "none". The region row is disabled. The switch stays
        // disabled, with its value text visible.
        this.configuration = configuration;

        if (isValueSet(this.configuration.getSelectedCountry())) {
            setRowEnabled(countryLabel, countryValue, countryArrow);
            countryLayout.setOnClickListener(this);
            countryValue.setText(this.configuration.getSelectedCountry());
            setRowEnabled(providerLabel, providerValue, providerArrow);
            providerLayout.setOnClickListener(this);
        } else {
            countryValue.setText("none");
        }

        // With no provider, the lower rows are disabled only when the country is also unset. With
        // a country, the provider row stays clickable, as the block above enabled it, and shows
        // "none".
        if (isValueSet(this.configuration.getSelectedProvider())) {
            setRowEnabled(providerLabel, providerValue, providerArrow);
            providerLayout.setOnClickListener(this);
            providerValue.setText(this.configuration.getSelectedProvider());
            setRowEnabled(currencyLabel, currencyValue, currencyArrow);
            currencyLayout.setOnClickListener(this);
        } else if (!isValueSet(this.configuration.getSelectedCountry())) {
            disableProviderRows();
        } else {
            providerValue.setText("none");
        }

        // The same pattern as for the provider, one level lower. Currency rows are disabled only
        // when the provider is unset too.
        if (isValueSet(this.configuration.getSelectedCurrency())) {
            setRowEnabled(currencyLabel, currencyValue, currencyArrow);
            currencyLayout.setOnClickListener(this);
            currencyValue.setText(this.configuration.getSelectedCurrency());
            setRowEnabled(regionLabel, regionValue, regionArrow);
            regionLayout.setOnClickListener(this);
        } else if (!isValueSet(this.configuration.getSelectedProvider())) {
            disableCurrencyAndTariffRows();
        } else {
            currencyValue.setText("none");
        }

        if (isValueSet(this.configuration.getSelectedTariffName())) {
            setRowEnabled(regionLabel, regionValue, regionArrow);
            regionLayout.setOnClickListener(this);
            regionValue.setText(this.configuration.getSelectedTariffName());
        } else if (!isValueSet(this.configuration.getSelectedCurrency())) {
            setRowDisabled(regionLabel, regionValue, regionArrow);
            regionLayout.setOnClickListener(null);
        } else {
            regionValue.setText("none");
        }

        // Unlike TBSOConfiguration.arePropertiesFilled, this check treats "none" as unset.
        if (isValueSet(this.configuration.getSelectedCountry())
                && isValueSet(this.configuration.getSelectedCurrency())
                && isValueSet(this.configuration.getSelectedProvider())
                && isValueSet(this.configuration.getSelectedTariffName())) {
            enableSwitch.setEnabled(true);
            switchLayout.setOnClickListener(this);
            switchValue.setVisibility(View.GONE);
            // The switch is checked only for TBSOState.ENABLED. Any other state, or null, leaves
            // it unchecked.
            enableSwitch.setChecked(this.configuration.getTbsoState() == TBSOState.ENABLED);

        } else {
            enableSwitch.setEnabled(false);
            switchLayout.setOnClickListener(null);
            switchValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true shows the settings list and hides the holder. false does the reverse. Both views keep
     * their layout space, since INVISIBLE is used instead of GONE.
     */
    public void showManagementLayout(final boolean showManagement) {
        if (showManagement) {
            fragmentHolder.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.INVISIBLE);
            fragmentHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the provider row and then, through disableCurrencyAndTariffRows, every row below
     * it.
     */
    public final void disableProviderRows() {
        setRowDisabled(providerLabel, providerValue, providerArrow);
        providerLayout.setOnClickListener(null);

        disableCurrencyAndTariffRows();
    }

    /**
     * Only restores colors and the arrow. Callers set the value text and the click listener
     * themselves.
     */
    public final void setRowEnabled(final TextView label, final TextView value, final ImageView arrow) {

        label.setTextColor(whiteColor);
        value.setTextColor(whiteColor);

        arrow.setVisibility(View.VISIBLE);
    }

    /**
     * null and the exact string "none" both count as unset. That is the same literal
     * setRowDisabled writes, so a value read back from a disabled row is treated as unset.
     */
    public static boolean isValueSet(final String selectedValue) {
        return selectedValue != null && !selectedValue.equals("none");
    }

    public enum TBSOConfigurationOption {
        COUNTRY,
        PROVIDER,
        CURRENCY,
        TARIFFNAME;
    }

    /**
     * Implemented by the host activity. Each click in onClick maps to one of these calls, and
     * onTBSOManagementFragmentCreated is called at the end of onCreateView.
     */
    public interface TBSOManagementListener {
        void onTBSOManagementFragmentCreated();

        void onTBSOEnableStatusChange(boolean enabled);

        void onSubscriptionInfoSelected();

        void onConfigurationOptionSelected(TBSOConfigurationOption configurationOption, String selectedValue);

        void onTermsAndConditionsSelected();

        void onAboutSelected();
    }
}

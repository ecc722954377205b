package com.bosch.tt.privacypolicy.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bosch.tt.privacypolicy.R;
import com.bosch.tt.privacypolicy.core.Country;
import com.bosch.tt.privacypolicy.core.TTPrivacyProvider;

import java.util.List;

/**
 * The country selector Linear layout extended view. It shows a list of available countries to let the user select a country.
 */
public class CountrySelector extends LinearLayout {

    /**
     * The country adapter used to fill the country list.
     */
    private CountryAdapter adapter;

    /**
     * The country list.
     */
    private ListView countryList;

    /**
     * Marks the current selected country in the list
     */
    private Country selectedCountry;

    /**
     * Builds a new instance of the country selector linear layout.
     *
     * @param context the application context
     */
    public CountrySelector(Context context) {
        this(context, null);
    }

    /**
     * Builds a new instance of the country selector linear layout.
     *
     * @param context the application context
     * @param attrs   the view xml specified attributes, as it is built
     */
    public CountrySelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds a new instance of the country selector linear layout.
     *
     * @param context  the application context
     * @param attrs    the view xml specified attributes, as it is built
     * @param defStyle the application style information
     */
    public CountrySelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    @TargetApi(21)
    public CountrySelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    /**
     * The list is the only child until loadCountries puts a progress bar at index 0.
     */
    private void initLayout(Context context) {
        setGravity(Gravity.CENTER);
        countryList = new ListView(context);
        LayoutParams listParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        countryList.setLayoutParams(listParams);
        addView(countryList);
    }

    /**
     * Loads a list of available countries.
     *
     * @param provider the current provider used
     */
    @SuppressLint("StaticFieldLeak")
    public void loadCountries(final TTPrivacyProvider provider, final List<Country> countries, Country selectedCountry, CountrySelectedListener listener) {
        // The listener and selection are set before the async load, so clicks and highlighting
        // work as soon as the adapter is attached.
        setCountrySelectedListener(listener);
        setSelectedCountry(selectedCountry);

        new AsyncTask<Void, Void, List<Country>>() {
            @Override
            public final List<Country> doInBackground(Void... params) {
                // Runs off the UI thread; the provider call may block.
                return provider.getAvailableCountries(countries);
            }

            @Override
            public final void onPostExecute(List<Country> countries) {
                super.onPostExecute(countries);
                // Removes the progress bar added at index 0 in onPreExecute. This relies on
                // nothing else being inserted before it meanwhile.
                removeViewAt(0);
                setCountries(countries);
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground, so the spinner shows above the list
                // while loading.
                ProgressBar progress = new ProgressBar(getContext());
                progress.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                progress.setIndeterminate(true);
                addView(progress, 0);
            }
        }.execute();
    }

    /**
     * Fills the country list with the fetched countries.
     *
     * @param countries the countries list reference
     */
    public void setCountries(final List<Country> countries) {
        // Builds a new adapter each time, so a click reads from the latest list.
        adapter = new CountryAdapter(getContext(), countries);
        countryList.setAdapter(adapter);
    }

    /**
     * Specifies the view country selected callback listener.
     */
    public void setCountrySelectedListener(final CountrySelectedListener selectedListener) {
        // Replaces any earlier click listener. A null listener leaves clicks with no effect.
        countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedListener != null) {
                    // Before the first setCountries the adapter is null, but the list has no rows
                    // then, so no click can arrive.
                    selectedListener.onCountrySelected(CountrySelector.this, adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Sets selected item in the list
     */
    public void setSelectedCountry(Country selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    /**
     * The country selector callback class, it is used to listen for country selections.
     */
    public interface CountrySelectedListener {
        /**
         * Called when a country is selected from the list.
         *
         * @param selector the component reference
         * @param country  the country that was selected
         */
        public void onCountrySelected(CountrySelector selector, Country country);
    }

    public final class CountryAdapter extends ArrayAdapter<Country> {
        public CountryAdapter(Context context, List<Country> countries) {
            // Resource 0 is harmless because getView always inflates its own layout.
            super(context, 0, countries);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Country country = getItem(position);

            CountryCell cell;
            View view;
            // A row is inflated only when there is no recycled view; recycled rows reuse the
            // CountryCell kept in their tag.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.country_cell, parent, false);
                TextView name = (TextView) view.findViewById(R.id.country_cell_name_tv);
                ImageView flag = (ImageView) view.findViewById(R.id.country_cell_flag_iv);

                cell = new CountryCell(name, flag);
                view.setTag(cell);
            }
            else {
                view = convertView;
                cell = (CountryCell) view.getTag();
            }

            cell.getNameTextView().setText(country.getName());
            // When no country is selected the colour is not set, so recycled rows keep whatever
            // colour they had before.
            if (selectedCountry != null) {
                // Countries are compared by code, not by object identity.
                cell.getNameTextView().setTextColor(country.getCode().equals(selectedCountry.getCode()) ? getResources().getColor(R.color.highlighter_blue) : Color.WHITE);
            }
            cell.getFlagImageView().setImageResource(country.getFlagRes());
            return view;
        }
    }
}

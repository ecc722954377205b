/*
 * Shows the price, start date and end date of a subscription, read from the fragment arguments
 * "price" and "subscription_date", the latter in epoch milliseconds as taken by Date.
 */
package com.bosch.de.tt.evlazo.mvc.tbso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TBSOSubscriptionInfo extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_manage_subscription, container, false);

        TextView price = layout.findViewById(R.id.fragment_manage_subscription_price);
        TextView subscriptionDate = layout.findViewById(R.id.fragment_manage_subscription_date);
        TextView subscriptionEndDate = layout.findViewById(R.id.fragment_manage_subscription_end);

        Bundle arguments = getArguments();
        String priceText = arguments.getString("price");
        long subscriptionTime = arguments.getLong("subscription_date");
        Date dateOfSubscribe = new Date(subscriptionTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // Bundle.getLong gives 0 for a missing key, so an absent date is handled like a zero date:
        // both date views show "-" and the price view keeps its layout text.
        if (subscriptionTime != 0) {

            Calendar subscribeDate = Calendar.getInstance();
            subscribeDate.setTime(dateOfSubscribe);

            Calendar endSubscribeDate = Calendar.getInstance();
            endSubscribeDate.setTime(dateOfSubscribe);
            // The end is one calendar year after the start in the device's default time zone;
            // Calendar.add keeps the day of month, and a leap day start moves to the last day of
            // February.
            endSubscribeDate.add(Calendar.YEAR, 1);

            price.setText(priceText);

            subscriptionDate.setText(dateFormat.format(subscribeDate.getTime()));

            subscriptionEndDate.setText(dateFormat.format(endSubscribeDate.getTime()));
        }else {
            subscriptionDate.setText("-");
            subscriptionEndDate.setText("-");
        }


        return layout;
    }
}

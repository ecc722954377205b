/*
 * Holds the name and flag views of one country row. CountrySelector stores it as the row's tag, so
 * a recycled row is refilled without looking up its views again.
 */
package com.bosch.tt.privacypolicy.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class CountryCell {

    private TextView nameTextView;
    private ImageView flagImageView;

    public CountryCell(TextView nameTextView, ImageView flagImageView) {
        this.nameTextView = nameTextView;
        this.flagImageView = flagImageView;
    }

    public ImageView getFlagImageView() {
        return flagImageView;
    }

    public TextView getNameTextView() {
        return nameTextView;
    }
}

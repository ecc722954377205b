package com.bosch.de.tt.evlazo.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;

/**
 * A simple {@link Fragment} subclass. Fragment for displaying arbitrary text.
 */
public class DisplayFragment extends Fragment {

  public TextView messageView;

  /**
   * On CreateView.
   *
   * @param inflater LayoutInflater
   * @param container container of layout
   * @param savedInstanceState SaveInstance
   * @return View
   */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    // Inflate the layout for this fragment

    final ViewGroup rootView =
        (ViewGroup) inflater.inflate(R.layout.fragment_display, container, false);

    messageView = rootView.findViewById(R.id.fragment_display_textview);

    // Requires arguments with a "text" entry; without arguments, getArguments returns null and
    // this throws.
    final Bundle arguments = getArguments();
    messageView.setText(arguments.getString("text"));

    return rootView;
  }

  /**
   * Null is ignored and the current text kept; this only works after onCreateView has set
   * messageView.
   */
  public void setText(final String text) {
    if (text != null) {
      messageView.setText(text);
    }
  }
}

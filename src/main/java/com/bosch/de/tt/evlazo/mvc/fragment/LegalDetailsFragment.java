/*
 * Shows the legal-details HTML asset in a WebView. The asset is read into a string and an inline
 * CSS block is prepended for small white text and blue links. The result is loaded as HTML over a
 * transparent background.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.evlazo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LegalDetailsFragment
        extends Fragment {

    private static final String LOG_TAG = "LegalDetailsFragment";

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView( final LayoutInflater inf, final ViewGroup container,
            final Bundle savedInstanceState ) {
        ViewGroup rootView = (ViewGroup) inf.inflate( R.layout.fragment_web_view, container, false );
        WebView webView = rootView.findViewById( R.id.fragment_webview_content );
        // Transparent so the layout's background shows behind the white text set in the CSS.
        webView.setBackgroundColor( Color.TRANSPARENT );

        String styledString = "<style>body {font-size: 14; color: white; padding:0px; margin: 0px } " +
                "h1 {font-size: 16;} h2 {font-size: 14;} h3 {font-size: 14;}" +
                " a {color:#2e9Fe9;}</style>";


        StringBuilder loadString = new StringBuilder();
        // Stays empty if reading fails, so the WebView then gets only the style block and shows a
        // blank page.
        String htmlFile = "";

        // Get HTML from asset-folder
        BufferedReader reader;
        try {
            reader
                    = new BufferedReader( new InputStreamReader( getContext().getAssets().
                    open( "legal-details.html" ) ) );

            String line;
            // readLine drops line terminators, so the whole file is joined into a single line.
            while( ( line = reader.readLine() ) != null ) {
                loadString.append( line );
            }
            reader.close();
            htmlFile = loadString.toString();
        } catch( IOException exception ) {
            Log.e( LOG_TAG, "Cannot read the legal details file!" );
        }

        styledString += htmlFile;
        // Both the base URL and the history URL are null; UTF-8 is given both in the MIME type and
        // as the encoding.
        webView.loadDataWithBaseURL( null, styledString, "text/html; charset=utf-8", "utf-8", null );
        return rootView;
    }

}

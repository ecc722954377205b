/*
 * List adapter that shows each service message's code in a row, bold while the message is unread.
 * Rows are recycled with a ViewHolder stored in the view's tag. The caller's list is held by
 * reference, so positions follow that list.
 */
package com.bosch.de.tt.evlazo.mvc.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bosch.de.tt.evlazo.R;
import com.bosch.de.tt.evlazo.domain.model.ServiceMessage;

import java.util.List;

public class ServiceMessageAdapter
        extends BaseAdapter {
    public List<ServiceMessage> messages;
    public Context context;

    public ServiceMessageAdapter( final Context context, final List<ServiceMessage> messages ) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem( final int position ) {
        return messages.get( position );
    }

    @Override
    public long getItemId( final int position ) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView( final int position, android.view.View convertView,
            final ViewGroup parent ) {
        ViewHolder viewHolder;
        // A row is inflated and given a holder only when no recycled row is passed in; otherwise
        // the holder comes from the tag.
        if( convertView == null ) {
            LayoutInflater mInflater =
                    (LayoutInflater) context
                            .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView =
                    mInflater.inflate( R.layout.service_message_listview_row, null );

            viewHolder = new ViewHolder();

            viewHolder.codeView = convertView.findViewById( R.id.service_message_listview_row_code );

            convertView.setTag( viewHolder );
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceMessage serviceMessage = messages.get( position );

        viewHolder.codeView.setText( serviceMessage.getCode() );

        // Both branches set the typeface, since a recycled row may still carry the previous
        // message's style.
        if( !serviceMessage.isRead() ) {
            viewHolder.codeView.setTypeface( null, Typeface.BOLD );
        }
        else {
            viewHolder.codeView.setTypeface( null, Typeface.NORMAL );
        }

        return convertView;
    }

    /**
     * Caches the code TextView so findViewById runs once per row view.
     */
    public static final class ViewHolder {
        public TextView codeView;
    }
}

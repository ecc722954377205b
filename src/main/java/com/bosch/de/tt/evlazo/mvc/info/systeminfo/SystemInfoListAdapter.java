/*
 * Flattens sections into one list of header and value items and passes it to ListAdapter, which
 * diffs it against the shown list and updates only what changed. The diff matches items by id and
 * compares their contents with equals. View type and binding depend on the item's class: headers
 * show a title and a progress bar, and rows show a title and a value.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.de.tt.evlazo.R;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoListAdapter
        extends ListAdapter<SystemInfoListItem, RecyclerView.ViewHolder> {
  public static final DiffUtil.ItemCallback<SystemInfoListItem> diffCallback =
          new DiffUtil.ItemCallback<SystemInfoListItem>() {
            @Override
            public boolean areItemsTheSame(
                    @NonNull SystemInfoListItem oldRow,
                    @NonNull SystemInfoListItem newRow
            ) {
              // Ids must be non-null. A header's id is its section id, and a row's id is its
              // section title joined to its own title.
              return oldRow.getId().equals(newRow.getId());
            }

            @Override
            public boolean areContentsTheSame(
                    @NonNull SystemInfoListItem oldRow,
                    @NonNull SystemInfoListItem newRow
            ) {
              // Both subclasses compare their class in equals, so a header and a row with the same
              // id never count as the same contents.
              return oldRow.equals(newRow);
            }
          };

  /**
   * Each section adds its header and then its rows; sections with 3 and 2 rows give 7 items. Each
   * call replaces the whole list.
   */
  public void setItems(List<SystemInfoSection> model) {
    ArrayList<SystemInfoListItem> listItems = new ArrayList<>();
    for (SystemInfoSection section : model) {
      listItems.add(
              new SystemInfoListHeader(
                      section.getId(), section.getTitle(), section.isLoading()
              )
      );

      for (SystemInfoRow row : section.getList()) {
        listItems.add(new SystemInfoItem(row.getId(), row.getTitle(), row.getValue()));
      }
    }

    submitList(listItems);
  }

  public SystemInfoListAdapter() {
    super(diffCallback);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
          @NonNull ViewGroup parent, int viewType
  ) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == ViewType.HEADER) {
      View view = inflater.inflate(R.layout.list_item_header, parent, false);
      return new HeaderViewHolder(view);
    }
    View view = inflater.inflate(R.layout.list_item_row, parent, false);
    return new RowViewHolder(view);
  }

  @Override
  public void onBindViewHolder(
          @NonNull RecyclerView.ViewHolder holder,
          final int position
  ) {
    // Any item that is not a header is cast to SystemInfoItem, so the list may hold only these two
    // kinds, which are all that setItems creates.
    SystemInfoListItem item = getItem(position);
    if (item instanceof SystemInfoListHeader) {
      SystemInfoListHeader header = (SystemInfoListHeader) item;
      HeaderViewHolder headerView = (HeaderViewHolder) holder;
      headerView.title.setText(header.getTitle());
      // GONE also frees the progress bar's space while the section is not loading.
      headerView.progressBar.setVisibility(
              header.isLoading() ? View.VISIBLE : View.GONE
      );
    } else {
      SystemInfoItem row = (SystemInfoItem) item;
      RowViewHolder rowView = (RowViewHolder) holder;
      rowView.title.setText(row.getTitle());
      rowView.value.setText(row.getValue());
    }
  }

  @Override
  public int getItemViewType(int position) {
    SystemInfoListItem item = getItem(position);
    if (item instanceof SystemInfoListHeader) {
      return ViewType.HEADER;
    } else {
      return ViewType.ROW;
    }
  }

  public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public View progressBar;

    public HeaderViewHolder(View view) {
      super(view);
      this.title = view.findViewById(R.id.title);
      this.progressBar = view.findViewById(R.id.progress_bar);
    }
  }

  public static final class RowViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView value;

    public RowViewHolder(View view) {
      super(view);
      this.title = view.findViewById(R.id.title);
      this.value = view.findViewById(R.id.value);
    }
  }

  private static class ViewType {
    private static final int HEADER = 0;
    private static final int ROW = 1;
  }
}

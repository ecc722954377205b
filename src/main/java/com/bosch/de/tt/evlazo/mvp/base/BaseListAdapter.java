/*
 * Provides a generic RecyclerView adapter: subclasses supply createView to build each row and
 * bindView to fill it, while the base keeps the item list and the click listener.
 * onCreateViewHolder wraps each new view in a ViewHolder that caches child views by id and
 * forwards clicks to the listener along with the adapter position.
 */
package com.bosch.de.tt.evlazo.mvp.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ViewHolder> {

   public Context context;
   /**
    * setList stores the given list by reference, and getList, clearList, getItem and getItemCount
    * all act on that same list.
    */
   public List<T> items = Collections.emptyList();
   public OnViewHolderClick clickListener;

   public BaseListAdapter(Context context) {
      this(context, null);
   }

   public BaseListAdapter(Context context, OnViewHolderClick clickListener) {
      this.context = context;
      this.clickListener = clickListener;
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      bindView(getItem(position), position, holder);
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The holder keeps the listener that is current at creation, so a later setClickListener
      // only reaches holders created after it.
      View view = createView(context, parent, viewType);

      return new ViewHolder(view, clickListener);
   }

   public abstract void bindView(T item, int position, ViewHolder holder);

   public void clearList() {
      items.clear();
   }

   public abstract View createView(Context context, ViewGroup parent, int viewType);

   public Context getContext() {
      return context;
   }

   /**
    * Returns null when the list is null or the index is at or past its size, for example index 3
    * of a 3-item list.
    */
   public T getItem(int index) {
      return items != null && index < items.size() ? items.get(index) : null;
   }

   @Override
   public int getItemCount() {
      return items.size();
   }

   public List<T> getList() {
      return items;
   }

   public void setClickListener(OnViewHolderClick clickListener) {
      this.clickListener = clickListener;
   }

   public void setList(List<T> items) {
      this.items = items;
   }

   public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      /**
       * Views are cached by id, and key 0 holds the row's root view, so getView() with no argument
       * returns itemView.
       */
      public HashMap<Integer, View> views;
      public OnViewHolderClick clickListener;

      public ViewHolder(View itemView, OnViewHolderClick clickListener) {
         super(itemView);
         views = new HashMap<>();
         views.put(0, itemView);
         this.clickListener = clickListener;

         // The holder registers itself as the click handler only when a listener exists, so with
         // no listener this holder makes the row no click handler.
         if (clickListener != null) {
            itemView.setOnClickListener(this);
         }
      }

      public View getView() {
         return getView(0);
      }

      /**
       * A missing id is looked up with findViewById on the root view and then cached; if nothing
       * is found, nothing is cached, so this returns null and the lookup repeats on the next call.
       */
      public View getView(int id) {
         if (views.containsKey(id)) {
            return views.get(id);

         } else {
            initViewById(id);
         }

         return views.get(id);
      }

      public void initViewById(int id) {
         View foundView = null;

         if (getView() != null) {
            foundView = getView().findViewById(id);
         }

         if (foundView != null) {
            views.put(id, foundView);
         }
      }

      public void initViewList(int[] idList) {
         for (int id : idList) {
            initViewById(id);
         }
      }

      @Override
      public void onClick(View v) {
         if (clickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION if the item was removed
            // before the click is handled.
            clickListener.onClick(v, getAdapterPosition());
         }
      }
   }

   public interface OnViewHolderClick {

      void onClick(View view, int position);
   }
}

/*
 * RecyclerView adapter that keeps its rows in one ArrayList and shows them either in list order or
 * reversed, translating between on-screen positions and list indexes. getListData maps a position
 * to an item and getListIndexOf maps an item back to a position; binding, insert and change
 * notifications go through them. Layouts come from layoutIds indexed by view type, and subclasses
 * fill each row in myConvert. The RecyclerView, and so its Context, is captured on attach, so
 * getContext works only after that.
 */
package com.a3733.lib_solvevia.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNewAdapter<T> extends RecyclerView.Adapter {
    /**
     * Indexed by view type; with the inherited getItemViewType every row is type 0, so
     * layoutIds[0] is used.
     */
    public int[] layoutIds;
    public RecyclerView recyclerView;
    public ArrayList<T> items = new ArrayList<>();
    /**
     * true shows items in list order; false shows them reversed.
     */
    public boolean orderFront = true;

    public T select;


    public BaseNewAdapter(List<T> list, @LayoutRes int... iArr) {
        this.layoutIds = iArr;
        // The items are copied into this adapter's own list; a null list throws
        // NullPointerException.
        this.items.addAll(list);
    }

    public BaseNewAdapter(@LayoutRes int... iArr) {
        this.layoutIds = iArr;
    }

    public void addData(int i, T obj) {
        // i is a list index, not a display position; the whole list is refreshed since positions
        // shift.
        this.items.add(i, obj);
        notifyDataSetChanged();
    }

    public void addData(T obj) {
        this.items.add(obj);
        // Notifies at the display position, which is 0 in reversed order. With equal items indexOf
        // finds the first one, which may not be the one just added.
        notifyItemInserted(getListIndexOf(obj));
    }

    public void deleteData(Object obj) {
        // Removes only the first equal item; a full refresh happens even if nothing was removed.
        this.items.remove(obj);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return this.recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return getListSize();
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    /**
     * 根据位置取出对应内容 考虑到显示顺序不能直接获取（pos为位置，并非集合索引）
     * @param position 位置
     * @return 要的内容
     */
    public T getListData(int position) {
        if (!isOrderFront()) {// 逆序
            // With 5 items in reversed order, position 0 reads index 4 and position 4 reads index
            // 0.
            position = items.size() - position - 1;
        }
        return this.items.get(position);
    }

    /**
     * 根据内容取出对应位置 考虑到显示顺序不能直接获取（返回的是位置，并非集合索引）
     * @param obj 要的内容
     * @return 位置
     */
    public int getListIndexOf(Object obj) {
        int index = this.items.indexOf(obj);
        if (!isOrderFront()) {// 逆序（位置算法：items.size() - index - 1）
            // An absent object yields -1 in list order but items.size() in reversed order.
            index = items.size() - index - 1;
        }
        return index;
    }

    public int getListSize() {
        return this.items.size();
    }


    /**
     * Receives the holder, the display position, the item shown there and its view type.
     */
    public abstract void myConvert(@NonNull RecyclerView.ViewHolder viewHolder, int i, T t, int i2);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView2) {
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // An exception in one row is printed so the other rows still bind.
            myConvert(viewHolder, i, getListData(i), getItemViewType(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any Context of the RecyclerView can be used to inflate. A view type outside layoutIds throws
        // ArrayIndexOutOfBounds.
        View inflate = LayoutInflater.from(getContext()).inflate(this.layoutIds[i], viewGroup, false);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflate) {
        };
    }

    public void setData(Object obj) {
        // Redraws the row that shows obj, located through the same position mapping.
        notifyItemChanged(getListIndexOf(obj));
    }

    public void setOrderFront(boolean orderFront) {
        this.orderFront = orderFront;
        // Flipping the order moves every position, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public boolean isOrderFront() {
        return this.orderFront;
    }
}

/*
 * Abstract RecyclerView holder whose subclasses fill their item view for an adapter position
 * through bind.
 */
package cn.melsavio.libraries.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HMBaseViewHolder extends RecyclerView.ViewHolder {

    public HMBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}

// Stand-in for the effect list adapter of the lyrebirdlibrary effect library (not served by any registry).
package com.lyrebirdstudio.lyrebirdlibrary;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** One item per effect name; a tap reports the effect code and the selected index. */
public class EffectLoader extends RecyclerView.Adapter<EffectLoader.Holder> {

    private final List<String> effects;
    private final o.a_2 effectListener;
    private final int colorRes, selectedColorRes, itemSize;
    private o.b_2 opacityListener;
    private int selected = -1;

    /** thumbnails: the stand-in shows names only, so it draws none either way. */
    public EffectLoader(List<String> effects, o.a_2 effectListener, int colorRes, int selectedColorRes,
                        int itemSize, boolean thumbnails) {
        this.effects = effects;
        this.effectListener = effectListener;
        this.colorRes = colorRes;
        this.selectedColorRes = selectedColorRes;
        this.itemSize = itemSize;
    }

    public void setOpacityListener(o.b_2 opacityListener) {
        this.opacityListener = opacityListener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(effects.get(position));
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), position == selected ? selectedColorRes : colorRes));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = holder.getAdapterPosition();
                effectListener.a(selected);
                if (opacityListener != null) {
                    opacityListener.a(selected);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}

/*
 * Feeds a RecyclerView grid with the images of one collection, chosen by the type key given to the
 * constructor. Each cell is labelled "Image#" plus its position and carries the type key in a
 * second text view. RecyclerHolder reads both back on a tap to tell ViewPagerActivity what to
 * open, and Glide loads each cell's image from the array.
 */
package com.melvetra.urdupoetryoffline;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class RecyclerAdapter extends RecyclerView.Adapter{
    private Context context;
    private TypedArray imgs;
    private String itemstype;
    /**
     * Maps the type key to its image array using the same keys as ViewPagerActivity. "parveen"
     * loads the shakir array, and any unknown key falls back to the iqbal array, so imgs is never
     * left null. A null key throws on the first equals call.
     */
    public RecyclerAdapter(String itemstype,Context context) {
        this.itemstype=itemstype;
        this.context = context;
        if(itemstype.equals("faraz"))
            imgs=this.context.getResources().obtainTypedArray(R.array.faraz);
        else if(itemstype.equals("akbar"))
            imgs=this.context.getResources().obtainTypedArray(R.array.akbar);
        else if(itemstype.equals("iqbal"))
            imgs=this.context.getResources().obtainTypedArray(R.array.iqbal);
        else if(itemstype.equals("bahadur"))
            imgs=this.context.getResources().obtainTypedArray(R.array.bahadur);
        else if(itemstype.equals("dagh"))
            imgs=this.context.getResources().obtainTypedArray(R.array.dagh);
        else if(itemstype.equals("ghalib"))
            imgs=this.context.getResources().obtainTypedArray(R.array.ghalib);
        else if(itemstype.equals("ghazals"))
            imgs=this.context.getResources().obtainTypedArray(R.array.ghazals);
        else if(itemstype.equals("jalib"))
            imgs=this.context.getResources().obtainTypedArray(R.array.jalib);
        else if(itemstype.equals("jigar"))
            imgs=this.context.getResources().obtainTypedArray(R.array.jigar);
        else if(itemstype.equals("john"))
            imgs=this.context.getResources().obtainTypedArray(R.array.john);
        else if(itemstype.equals("majzoob"))
            imgs=this.context.getResources().obtainTypedArray(R.array.majzoob);
        else if(itemstype.equals("taqi"))
            imgs=this.context.getResources().obtainTypedArray(R.array.taqi);
        else if(itemstype.equals("fazli"))
            imgs=this.context.getResources().obtainTypedArray(R.array.fazli);
        else if(itemstype.equals("parveen"))
            imgs=this.context.getResources().obtainTypedArray(R.array.shakir);
        else
            imgs=this.context.getResources().obtainTypedArray(R.array.iqbal);

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
        return new RecyclerHolder(layoutView);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerHolder rcv = (RecyclerHolder) holder;

        // ViewPagerActivity parses the "Image#N" label back to N to choose its starting page, so
        // changing this format breaks that parse; position 3 gives "Image#3".
        rcv.getText().setText("Image#" + position, TextView.BufferType.NORMAL);
        rcv.getType().setText(itemstype);
        // Glide loads the entry's drawable resource into this holder's image view, so a recycled
        // holder shows the newly bound image.
        Glide.with(context).load(imgs.getResourceId(position, -1)).into(rcv.getImage2());
    }

    @Override
    public int getItemCount() {
        return imgs.length();
    }
}

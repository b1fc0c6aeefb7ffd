/*
 * Holds the image and two text views of one grid cell. On a tap it opens ViewPagerActivity with
 * the cell's label as "id2" and its type text as "type". Both extras are read from the views at
 * tap time, so they reflect whatever onBindViewHolder last set.
 */
package com.melvetra.urdupoetryoffline;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class RecyclerHolder extends RecyclerView.ViewHolder {

    public ImageView image2;
    public TextView text,type;

    public ImageView getImage2() {
        return image2;
    }

    public TextView getText() {
        return text;
    }

    public TextView getType() {
        return type;
    }

    public RecyclerHolder(final View itemView) {
        super(itemView);

        // Views are looked up once per holder and reused as the holder is rebound.
        image2 = (ImageView) itemView.findViewById(R.id.image2);
        text = (TextView) itemView.findViewById(R.id.text);
        type=(TextView) itemView.findViewById(R.id.type);

        // Open the tapped image in the pager
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Context context = view.getContext();
                Intent i = new Intent(context,ViewPagerActivity.class);
                i.putExtra("id2", text.getText());
                i.putExtra("type",type.getText());
                context.startActivity(i);
            }
        });
    }
}

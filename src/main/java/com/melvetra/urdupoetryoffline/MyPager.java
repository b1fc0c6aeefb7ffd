/*
 * Adapts a TypedArray of drawable resource ids to a ViewPager, with one page per entry. Each page
 * is inflated from pager_item and its ImageView is set to that entry's image. Pages are added to
 * the container on demand and removed on destroy, and the page's root view serves as its own key
 * object.
 */
package com.melvetra.urdupoetryoffline;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MyPager extends PagerAdapter {

    private Context context;
    private TypedArray images;
    private LayoutInflater inflater;

    public MyPager(Context context, TypedArray images) {
        this.context = context;
        this.images = images;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.length();
    }

    public int getCurrentImageResource(int position){
        // Returns -1 when the entry at that position holds no resource id.
        return images.getResourceId(position,-1);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.pager_item, view, false);

        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.item_image);
        imageView.setImageResource(images.getResourceId(position,-1));

        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}

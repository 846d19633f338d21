/*
 * Supplies a ViewPager with one full-size image page per name in the array, resolving each name to
 * a drawable resource in the app's own package. instantiateItem builds an ImageView, adds it to
 * the pager and returns it as the page key. destroyItem later removes that same view, and
 * isViewFromObject matches pages by identity.
 */
package com.rentalio.commons;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Class Supporting viewPager with drawable images by adapter.
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

    Context context;
    private String[] pageImageNames;

    public ViewPagerAdapter(Context context, String[] imagesPages) {
        this.context = context;
        this.pageImageNames = imagesPages;
    }

    @Override
    public int getCount() {
        // One page per name, so an empty array gives an empty pager.
        return pageImageNames.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the view itself, so identity comparison is enough.
        return view == object;
    }


    @Override
    public View instantiateItem(View container, int position) {

        ImageView imageView = null;
        try {
            WindowManager display = (WindowManager) container.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getDefaultDisplay().getMetrics(displayMetrics);

            imageView = new ImageView(context);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // getIdentifier returns 0 when no drawable has that name. Such a page's ImageView is
            // returned but never added to the container, so that page shows nothing.
            int resourceId = context.getResources().getIdentifier(pageImageNames[position], "drawable", context.getPackageName());

            if (resourceId != 0) {
                imageView.setBackgroundDrawable(context.getResources().getDrawable(resourceId));
                ((ViewPager) container).addView(imageView, 0);

            }
        } catch (IndexOutOfBoundsException e) {
        }
        return imageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

}

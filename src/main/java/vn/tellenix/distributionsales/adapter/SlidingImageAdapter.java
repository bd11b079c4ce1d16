/*
 * Backs an image carousel in a ViewPager. The pager calls getCount for the page total,
 * instantiateItem to build and attach a page as it comes near, and destroyItem to detach it as it
 * moves away. The page view itself serves as the key object, which is why isViewFromObject
 * compares the two directly.
 */
package vn.tellenix.distributionsales.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vn.tellenix.distributionsales.R;

/**
 * Pager adapter showing one page per URL in imageUrls, each loaded with Glide; a failed load shows
 * image_not_found.
 */
public class SlidingImageAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> imageUrls;

    public SlidingImageAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so it can be removed without a cast to
        // anything else.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The list is kept by reference and read on each call, so if it changes later,
        // notifyDataSetChanged is needed for the pager to see the new count.
        return this.imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.inflater.inflate(R.layout.sliding_images_layout, container, false);
        ImageView myImage = view.findViewById(R.id.image);
        // Glide loads asynchronously and ties the request to the lifecycle of context, so the page
        // is shown before its image arrives.
        Glide.with(context).load(this.imageUrls.get(position)).error(R.drawable.image_not_found).into(myImage);
        container.addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is kept across recreation, which matches the empty
        // restoreState.
        return null;
    }
}

/*
 * View binding for a layout with a cover image, a ViewPager, a tab layout and a title. inflate
 * builds the layout, and bind looks up each child by id and wraps them in one object. A missing
 * child fails at once, and the error names the first id that was not found.
 */
package com.music.per;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.supermusic.free.music.download.music.free.R;

public final class SongFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CommonTabLayout tabLayout;
    @NonNull
    public final TextView titleView;

    public SongFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView coverImage,
            @NonNull ViewPager viewPager,
            @NonNull CommonTabLayout tabLayout,
            @NonNull TextView titleView) {
        this.root = root;
        this.coverImage = coverImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SongFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added to parent explicitly afterwards. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.c4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SongFragmentBinding bind(@NonNull View rootView) {
        // id always holds the most recent id looked up, so after the labeled block it names the
        // child that was missing.
        int id;
        missingId:
        {
            id = R.id.n9;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage != null) {
                id = R.id.u2;
                ViewPager viewPager = rootView.findViewById(id);
                if (viewPager != null) {
                    id = R.id.u3;
                    CommonTabLayout tabLayout = rootView.findViewById(id);
                    if (tabLayout != null) {
                        id = R.id.a2c;
                        TextView titleView = rootView.findViewById(id);
                        if (titleView != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException.
                            return new SongFragmentBinding((ConstraintLayout) rootView,
                                    coverImage, viewPager, tabLayout, titleView);
                        }
                        // Reached only when titleView is null; the other null cases leave the
                        // block by simply ending their if.
                        break missingId;
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

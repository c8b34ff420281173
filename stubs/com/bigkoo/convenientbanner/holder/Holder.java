// Small working replacement for ConvenientBanner's page holder (not served by any registry): binds one banner page view to one data item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * One banner page. The constructor hands the inflated page view to initView, so subclasses can
 * look up their child views there; setImage is then called with the item the page shows.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void setImage(T data);
}

// Small working replacement for ConvenientBanner's click listener (not served by any registry): reports the data index of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}

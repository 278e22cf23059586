package com.dalbevan.riding.adapter;

/**
 * Pager adapter that supplies icons and titles for its pages.
 */
public interface IconPagerAdapter {

    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);
    
    
    /**
     * Get icons representing the page at {@code index} in the adapter.
     */
    int[] getIconResIds(int index);
    
    
    /**
     * Return the title of the item at {@code position}.
     */
    CharSequence getPageTitle(int position);
    
    // From PagerAdapter
    
    int getCount();
}

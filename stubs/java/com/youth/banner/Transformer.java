// Replacement for the unserved library youth banner 1.4 (com.youth.banner): the page change effects;
// Default is the ViewPager's own slide.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}

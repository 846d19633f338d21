// Stand-in for LongShadows (com.sdsmdg.harjot:longshadows), not served: a plain ImageView without the shadow.
package com.sdsmdg.harjot.longshadows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LongShadowsImageView extends ImageView {
    public LongShadowsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

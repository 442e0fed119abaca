/*
 * A blank spacer view whose height is fixed to the given footer height, or to a dimension resource
 * when that value is zero or negative.
 */
package com.baidu.navisdk.module.routeresultbase.view.support.module.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNBottomBlankFooterView extends View {
    private int footerHeight;

    public BNBottomBlankFooterView(Context context, @Nullable AttributeSet attrs, int footerHeight) {
        super(context, attrs);
        this.footerHeight = footerHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(-1, heightMeasureSpec);
        // The resource value is written back to the field, so once it is positive, later measures
        // reuse it without another lookup.
        if (this.footerHeight <= 0) {
            this.footerHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rr_bottom_footer_height);
        }
        setMeasuredDimension(getMeasuredWidth(), this.footerHeight);
    }
}

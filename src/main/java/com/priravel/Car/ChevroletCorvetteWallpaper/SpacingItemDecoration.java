package com.priravel.Car.ChevroletCorvetteWallpaper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Spaces the cells of a grid by a number of dp: half of it on each side of every cell.
 */
final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacingPx;

    SpacingItemDecoration(Context context, float spacingDp) {
        halfSpacingPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacingPx, halfSpacingPx, halfSpacingPx, halfSpacingPx);
    }
}

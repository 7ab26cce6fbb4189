package com.ixnerel.videos.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup placed relative to an anchor view: above, below or centred on it vertically, and
 * centred, left, right or edge-aligned horizontally (the VERTICAL_* and HORIZONTAL_* values).
 */
public class RelativePopupWindow extends PopupWindow {

    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;

    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    public RelativePopupWindow(Context context) {
        super(context);
    }

    /**
     * Shows the popup next to anchor. With (VERTICAL_BELOW, HORIZONTAL_ALIGN_RIGHT) the popup's
     * top meets the anchor's bottom and their right edges line up. A MATCH_PARENT width keeps
     * the popup at the screen's left edge, whatever the horizontal position.
     */
    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        contentView.measure(makeMeasureSpec(getWidth()), makeMeasureSpec(getHeight()));
        int measuredW = contentView.getMeasuredWidth();
        int measuredH = contentView.getMeasuredHeight();
        int anchorW = anchor.getWidth();
        int anchorH = anchor.getHeight();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        switch (vertPos) {
            case VERTICAL_ABOVE:
                y -= measuredH;
                break;
            case VERTICAL_BELOW:
                y += anchorH;
                break;
            case VERTICAL_ALIGN_TOP:
                break;
            case VERTICAL_ALIGN_BOTTOM:
                y += anchorH - measuredH;
                break;
            case VERTICAL_CENTER:
            default:
                y += anchorH / 2 - measuredH / 2;
                break;
        }

        if (getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            x = 0;
        } else {
            switch (horizPos) {
                case HORIZONTAL_LEFT:
                    x -= measuredW;
                    break;
                case HORIZONTAL_RIGHT:
                    x += anchorW;
                    break;
                case HORIZONTAL_ALIGN_LEFT:
                    break;
                case HORIZONTAL_ALIGN_RIGHT:
                    x += anchorW - measuredW;
                    break;
                case HORIZONTAL_CENTER:
                default:
                    x += anchorW / 2 - measuredW / 2;
                    break;
            }
        }
        showAtLocation(anchor, 0, x, y);
    }

    private static int makeMeasureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}

/*
 * Notice dialog using the dialog_test_notice layout, whose close and know buttons both just
 * dismiss it.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import com.ixnerel.videos.R;

public class TestNoticeDialog extends BaseDialogBuild {
    public TestNoticeDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_close).setOnClickListener(view1 -> dismiss());

        view.findViewById(R.id.tv_know).setOnClickListener(view1 -> dismiss());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_test_notice;
    }
}

/*
 * Base activity that finds a shared title bar after its content view is set and forwards title,
 * finish-text, visibility and finish-click settings to it. It also tells the AutoSize library to
 * scale layouts against the screen width.
 */
package com.ixnerel.videos.view.activity.base_activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.view.widget.MyTitleBar;

import me.jessyan.autosize.internal.CustomAdapt;

public class BaseTitleActivity extends AppCompatActivity implements CustomAdapt {

    private MyTitleBar myTitleBar;

    /**
     * Only this View overload looks up the title bar, and every setter below needs it to have run
     * first, otherwise myTitleBar is null.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initBaseView();
    }

    private void initBaseView() {
        myTitleBar = findViewById(R.id.rl_my_title);
    }

    public void setMyTitle(String title) {
        myTitleBar.setTitle(title);
    }

    public void setFinishColor(int color) {
        myTitleBar.setFinishTextColor(color);
    }

    public void setFinishText(String FinishText){
        myTitleBar.setFinishText(FinishText);
    }

    public void setFinishTextVisible(int visibility) {
        myTitleBar.setFinishTextVisible(visibility);
    }

    public void setTitleVisible(int visibility) {
        myTitleBar.setTitleVisible(visibility);
    }

    public void setMyFinishClick(boolean isFinish) {
        myTitleBar.setMyTitleFinish(isFinish);
    }

    public void onFinish() {
        finish();
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        int width = UIUtils.getScreenWidth(this);
        int height = UIUtils.getScreenHeight(this);
        return width / 3;
    }
}

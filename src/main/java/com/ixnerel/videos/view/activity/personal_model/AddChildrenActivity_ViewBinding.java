/*
 * Connects an AddChildrenActivity to its layout. The constructor looks up each required view in
 * the source tree and stores it in the activity's fields. It then attaches debouncing click
 * listeners that all call the activity's single onClick, which must tell the rows apart by view
 * id. The nine clicked views are also kept in fields of this object so unbind can detach their
 * listeners later. unbind may run only once; afterwards the activity's view fields and this
 * object's view references are all null.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * 添加or更改孩子个人信息
 */

public class AddChildrenActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private AddChildrenActivity target;

    /**
     * Views that received click listeners, kept only so unbind can clear those listeners; each is
     * paired with one setOnClickListener call in the constructor.
     */
    private View view2131363877;
    private View view2131363482;
    private View view2131364056;
    private View view2131364052;
    private View view2131364058;
    private View view2131364057;
    private View view2131364053;
    private View view2131362386;
    private View view2131364055;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs, or the required lookups fail.
     */
    public AddChildrenActivity_ViewBinding(AddChildrenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddChildrenActivity_ViewBinding(final AddChildrenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the tree or the view has another
        // type; the quoted text names the field in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'title'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance serves the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'saveChild_tv' and method 'onClick'");
        target.saveChild_tv = Utils.castView(view, R.id.tv_register, "field 'saveChild_tv'", TextView.class);
        view2131363877 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // finished dispatching, so a quick double tap on save does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_name, "field 'birthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_user_img_rl, "field 'title_user_img_rl' and method 'onClick'");
        target.title_user_img_rl = Utils.castView(view, R.id.title_user_img_rl, "field 'title_user_img_rl'", RelativeLayout.class);
        view2131363482 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_name_rl, "field 'user_name_rl' and method 'onClick'");
        target.user_name_rl = Utils.castView(view, R.id.user_name_rl, "field 'user_name_rl'", RelativeLayout.class);
        view2131364056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_age_rl, "field 'user_age_rl' and method 'onClick'");
        target.user_age_rl = Utils.castView(view, R.id.user_age_rl, "field 'user_age_rl'", RelativeLayout.class);
        view2131364052 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // activityRootView is stored as a plain View with no type check, unlike the TextView and
        // RelativeLayout fields around it.
        target.activityRootView = Utils.findRequiredView(source, R.id.personinfo_view, "field 'activityRootView'");
        target.sextv = Utils.findRequiredViewAsType(source, R.id.personinfo_sextv, "field 'sextv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_sex_rl, "field 'user_sex_rl' and method 'onClick'");
        target.user_sex_rl = Utils.castView(view, R.id.user_sex_rl, "field 'user_sex_rl'", RelativeLayout.class);
        view2131364058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_school_rl, "field 'user_school_rl' and method 'onClick'");
        target.user_school_rl = Utils.castView(view, R.id.user_school_rl, "field 'user_school_rl'", RelativeLayout.class);
        view2131364057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_father_rl, "field 'user_father_rl' and method 'onClick'");
        target.user_father_rl = Utils.castView(view, R.id.user_father_rl, "field 'user_father_rl'", RelativeLayout.class);
        view2131364053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_father_right_tv = Utils.findRequiredViewAsType(source, R.id.tv_father_right_tv, "field 'tv_father_right_tv'", TextView.class);
        target.tv_father_left_tv = Utils.findRequiredViewAsType(source, R.id.tv_father_left_tv, "field 'tv_father_left_tv'", TextView.class);
        target.tv_mother_right_tv = Utils.findRequiredViewAsType(source, R.id.tv_mother_right_tv, "field 'tv_mother_right_tv'", TextView.class);
        target.tv_mother_left_tv = Utils.findRequiredViewAsType(source, R.id.tv_mother_left_tv, "field 'tv_mother_left_tv'", TextView.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);

        // The back arrow and the mother row are bound only for clicks; the activity has no field
        // for them, so only this object holds them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131362386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_mother_rl, "method 'onClick'");
        view2131364055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying to a local first lets the field be cleared before the rest of the teardown.
        AddChildrenActivity target = this.target;
        // A null target means unbind already ran; calling it again throws instead of nulling
        // fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the activity's view references lets the view tree be released while the
        // activity object itself may still be referenced.
        target.title = null;
        target.saveChild_tv = null;
        target.birthday = null;
        target.title_user_img_rl = null;
        target.user_name_rl = null;
        target.user_age_rl = null;
        target.activityRootView = null;
        target.sextv = null;
        target.user_sex_rl = null;
        target.user_school_rl = null;
        target.tvSchoolName = null;

        target.user_father_rl = null;
        target.tv_father_right_tv = null;
        target.tv_father_left_tv = null;
        target.tv_mother_right_tv = null;
        target.tv_mother_left_tv = null;
        target.iv_photo = null;
        target.tvNickName = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity through the anonymous listeners that captured target.
        view2131363877.setOnClickListener(null);
        view2131363877 = null;
        view2131363482.setOnClickListener(null);
        view2131363482 = null;
        view2131364056.setOnClickListener(null);
        view2131364056 = null;
        view2131364052.setOnClickListener(null);
        view2131364052 = null;
        view2131364058.setOnClickListener(null);
        view2131364058 = null;
        view2131364057.setOnClickListener(null);
        view2131364057 = null;
        view2131364053.setOnClickListener(null);
        view2131364053 = null;
        view2131362386.setOnClickListener(null);
        view2131362386=null;
        view2131364055.setOnClickListener(null);
        view2131364055=null;
    }
}

/*
 * Base activity for the app's screens. Content views pass through initContentView, which binds
 * ButterKnife views, builds the loading progress and the exit-confirm dialog, and records portrait
 * screen sizes. The layout-id and view-with-params overloads also register the activity with the
 * AppManagerUtil manager and then call the initImmersionBar hook, which subclasses may override.
 * Choosing "sure" in the confirm dialog finishes the activity, and a click on tv_cancel dismisses
 * it. Helper methods start other activities by class, optionally with extras or a request code.
 */
package com.ixnerel.videos.view.activity.base_activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.ixnerel.videos.R
import com.ixnerel.videos.common.utils.AppManagerUtil
import com.ixnerel.videos.common.utils.StatusBarUtil
import com.ixnerel.videos.view.dialog.ConfirmDialog
import com.ixnerel.videos.view.widget.LoadingProgress

open class BaseActivity : BaseTitleActivity(), View.OnClickListener, ConfirmDialog.OnSureClick {
    lateinit var mContentView: View
    open var loadingProgress: LoadingProgress? = null
    open var confirmDialog: ConfirmDialog? = null
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var keyHeight: Int = 0
    /**
     * Read by setTitleBarColor. Only the two-argument setContentView sets it, and it does so
     * before delegating so the status bar theme sees the new value.
     */
    var mIsDark: Boolean = false
    override fun onSureClick() {
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
            // If confirmDialog is null, the Elvis operator returns early and nothing is dismissed.
            confirmDialog?.dismiss() ?: return
        }
        }
    }

    override fun setContentView(layoutResID: Int) {
        // Runs before the layout is inflated, so the status bar setup uses whatever mIsDark holds
        // at this moment.
        setTitleBarColor()
        AppManagerUtil.getAppManager()
                .addActivity(this)
        super.setContentView(initContentView(layoutResID))
        initImmersionBar()
    }

    /**
     * This delegates to setContentView(layoutResID), which itself registers the activity and calls
     * initImmersionBar, so both steps run again here after it returns.
     */
    open fun setContentView(layoutResID: Int, isDark: Boolean) {
        mIsDark = isDark
        AppManagerUtil.getAppManager()
                .addActivity(this)
        setContentView(layoutResID)
        initImmersionBar()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        AppManagerUtil.getAppManager()
                .addActivity(this)
        super.setContentView(initContentView(view), params)
        initImmersionBar()
    }

    private fun initContentView(layoutResID: Int): View {
        // The inflate uses no parent, so the XML root gets no layout params from a parent
        // ViewGroup.
        val view: View = layoutInflater.inflate(layoutResID, null)
        return initContentView(view)
    }

    /**
     * The confirm dialog and loading progress are rebuilt on every content view change, replacing
     * any earlier instances.
     */
    private fun initContentView(contentView: View): View {
        mContentView = contentView
        ButterKnife.bind(this, contentView)
        initLoadingDialog()
        initConfirmDialog()
        initScreen()
        return contentView
    }

    open fun initConfirmDialog() {
        val builder:ConfirmDialog.Builder = ConfirmDialog.Builder(this)
        builder.setCancelOutside(false)
        builder.setMessage(getString(R.string.out_confirm))
        builder.setNegativeString(getString(R.string.negative))
        builder.setPositiveString(getString(R.string.confirm1))
        confirmDialog = builder.create()
        confirmDialog!!.setParams(280, 188)
        // This activity is the listener, so onSureClick, which calls finish, runs when the
        // positive button is chosen.
        confirmDialog!!.setOnSureClickListener(this)
    }

    fun getContentView(): View {
        // Falls back to the window's content frame when no setContentView overload has stored a
        // view yet.
        if (!this::mContentView.isInitialized) {
            mContentView = findViewById(android.R.id.content)
        }
        return mContentView
    }

    override fun setContentView(view: View) {
        // Unlike the other overloads, this one neither registers the activity with the manager nor
        // calls initImmersionBar.
        super.setContentView(initContentView(view))
    }

    protected open fun initImmersionBar() {
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The dismiss runs after super.onBackPressed, which may already have started finishing the
        // activity.
        loadingProgress?.dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    fun <T> startActivity(clazz: Class<T>) {
        val intent:Intent = Intent(this, clazz)
        startActivity(intent)
    }

    fun <T> startActivity(clazz: Class<T>, bundle: Bundle) {
        val intent:Intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun <T> startActivityForResult(clazz: Class<T>, requestCode: Int) {
        val intent:Intent = Intent(this, clazz)
        startActivityForResult(intent, requestCode)
    }

    fun <T> startActivityForResult(clazz: Class<T>, bundle: Bundle, requestCode: Int) {
        val intent:Intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    fun setTitleBarColor() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
        // The fallback colour runs only when the dark-theme call returns false. The value
        // 0x55000000 is ARGB black with alpha 0x55.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, mIsDark)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }
    }

    private fun initLoadingDialog() {
        val builder:LoadingProgress.Builder = LoadingProgress.Builder(this)
        builder.setCancelOutside(true)
                .setMessage(getString(R.string.brvah_loading))
        loadingProgress = builder.create()
    }

    open fun pickPhoto() {
        val intent:Intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // The picked image comes back to onActivityResult with request code 104.
        startActivityForResult(intent, 104)
    }

    open fun initScreen() {
        val outMetrics:DisplayMetrics = DisplayMetrics()
        // getRealMetrics reports the full display, including areas used by system bars.
        windowManager.defaultDisplay.getRealMetrics(outMetrics)
        var width:Int = outMetrics.widthPixels
        var height:Int = outMetrics.heightPixels
        // Always store the portrait dimensions
        if (width > height) {
            val temp:Int = width
            width = height
            height = temp
        }
        screenWidth = width
        screenHeight = height
        // For a landscape reading of 2340x1080, the values are swapped to width 1080 and height
        // 2340, which gives keyHeight 780.
        keyHeight = height / 3
    }
}

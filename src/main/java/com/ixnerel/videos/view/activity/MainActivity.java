/*
 * Runs the app's main screen. A bottom tab bar swaps one of four fragments into a single
 * container, while startup runs permission prompts, a home-tab config request, an optional
 * youth-mode dialog and a version check. The tab config result arrives through EventBus handlers,
 * and both the success and failure handlers re-run initContent. A newer version reported to
 * onAppSuccess opens an update dialog. Its download button asks for write permission, downloads
 * the APK with OkDownload under a fixed tag, and installs it only when the package name and
 * signatures match the installed app. Network changes restart a stored download and may refresh
 * SDK licence parameters.
 */
package com.ixnerel.videos.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.selrino.net.NetType;
import com.selrino.net.NetworkManager;
import com.selrino.net.annotation.NetWork;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.Constants;
import com.ixnerel.videos.common.net.NetManager;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PermissionsUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AppBean;
import com.ixnerel.videos.model.bean.bean.HomeTabConfigBean;
import com.ixnerel.videos.model.bean.eventbus.EventHomeTabConfigFail;
import com.ixnerel.videos.model.bean.eventbus.EventHomeTabConfigSuccess;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.presenter.AppPresenter;
import com.ixnerel.videos.presenter.MainViewPresenter;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.AppPresenterImpl;
import com.ixnerel.videos.presenter.impl.MainViewPresenterImpl;
import com.ixnerel.videos.utitls.LogUtil;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.BaseMainView;
import com.ixnerel.videos.view.dialog.FileManagePermissionDialog;
import com.ixnerel.videos.view.dialog.PermissionPhoneStatusHintDialog;
import com.ixnerel.videos.view.dialog.TestNoticeDialog;
import com.ixnerel.videos.view.dialog.UpDateVersionDialog;
import com.ixnerel.videos.view.dialog.YouthDialog;
import com.ixnerel.videos.view.fragment.DevelopFragment;
import com.ixnerel.videos.view.fragment.HomeFragment;
import com.ixnerel.videos.view.fragment.MineFragment;
import com.ixnerel.videos.view.fragment.VipFragment;
import com.ixnerel.videos.view.widget.BottomTabNavigation;
import com.ixnerel.videos.view.widget.TabItemView;
import com.ixnerel.videos.view.widget.bean.BottomTab;
import com.ixnerel.videos.view.widget.bean.TabItem;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixlavio.qas.Qas3DEngineManage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity registers with EventBus in onCreate and with the network observer in onResume.
 * onDestroy removes both, along with the download tasks and the youth dialog.
 */
public class MainActivity extends BaseActivity implements BaseMainView {
    @BindView(R.id.bottom_navigation)
    BottomTabNavigation bottomNavigationView;
    private FragmentTransaction fragmentTransaction;
    private MainViewPresenter mainViewPresenter;
    private AppPresenter appPresenter;
    private TestNoticeDialog testNoticeDialog;
    private YouthDialog youthDialog;//青少年模式弹窗
    /**
     * Defaults to true. The tab-config handlers reset it: true when the config's vision-tab value
     * is 1 or the request fails, false otherwise.
     */
    private boolean showVisionTestFragment = true;
    //下载apk文件：
    private UpDateVersionDialog upDateVersionDialog;
    /**
     * One key names both the OkDownload task and its stored Progress record. downLoadApk uses it
     * to find and delete an earlier task, and network() uses it to resume one.
     */
    private String DOWN_LOAD_APK_TAG = "vision_test_apk";
    private String apkUrl;
    /**
     * Set only by initAPKDir, which runs at the start of downLoadApk. network() passes whatever
     * value it holds at that moment to setFolder.
     */
    private String APK_dir = "";

    /**
     * Request code that lets onActivityResult recognise the return from the all-files-access
     * settings screen.
     */
    private static final int REQUEST_MANAGER_PERMISSION = 100;

    private FileManagePermissionDialog fileManagePermissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration happens before the tab-config request so the result handlers can receive
        // events. It also happens before the early finish below, which is why onDestroy always
        // unregisters.
        EventBus.getDefault().register(this);
        // Must run before requestHomeTabConfig looks up the user service through
        // ServiceManager.get.
        ServiceManager.initialize(this);
        // If this activity is not its task's root and was started by a launcher MAIN intent, it
        // finishes immediately. This happens, for example, when the icon is tapped while the app
        // already runs under another root. The return skips the rest of setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        bottomNavigationView.addOnTabSelectedListener(new BottomTabNavigation.TabSelectedListener() {
            @Override
            public void tabSelected(TabItemView itemView) {
                // The tag is one of the strings given in getTabList: home, vip, discovery or mine.
                switchFragment((String) itemView.getTag());
            }

            @Override
            public void tabUnselected(TabItemView itemView) {

            }
        });

        bottomNavigationView.setTabItems(getTabList());
        //请求主页Tab配置信息,是否显示“视力检测”
        requestHomeTabConfig();
        //内测弹窗
        initTestNoticeDialog();

        //首次打开app，未设置青少年模式，显示青少年模式弹窗
        if(!PaperUtils.readSplash()) {
            // Runs only when PaperUtils.readSplash() is false. initYouthDialog then applies its
            // own two conditions.
            initYouthDialog();
        }
        // The presenters are created here. mainViewPresenter must exist before initContent calls
        // initUser.
        if(mainViewPresenter == null){
            mainViewPresenter = new MainViewPresenterImpl(this);
        }
        if(appPresenter == null){
            appPresenter = new AppPresenterImpl<>(this);
        }
        //获取版本
        int versionCode = DeviceUtils.getVersionCode(this);
        // The server's answer comes back through onAppSuccess or onAppFail.
        appPresenter.getNewestVersion(versionCode);
        //内测弹窗
        initTestNoticeDialog();
        //初始化页面与用户信息
        initContent();

        // When storage permissions are missing, a hint dialog explains why before the system
        // prompt. Its request uses code 2.
        if(!EasyPermissions.hasPermissions(MainActivity.this, Constants.PERMISSIONS_STORAGE)) {
            showPermissionPhoneStatusHintDialog();
        }

        //请求所有文件管理权限
        requestManagerPermission();
    }

    /**
     * 提醒权限弹窗
     */
    public void showPermissionPhoneStatusHintDialog() {
        PermissionPhoneStatusHintDialog permissionPhoneStatusHintDialog = new PermissionPhoneStatusHintDialog(this);
        permissionPhoneStatusHintDialog.setOnBtnClickListener(new PermissionPhoneStatusHintDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                permissionPhoneStatusHintDialog.dismiss();
                // Cancelling ends the whole process, not just this activity.
                System.exit(0);
            }

            @Override
            public void onClickYesBtn() {
                permissionPhoneStatusHintDialog.dismiss();
                // Request code 2 is the only code onRequestPermissionsResult handles. A grant
                // there starts the external SDK initialisation.
                PermissionsUtils.getPermission(MainActivity.this, Constants.PERMISSIONS_STORAGE, 2);
            }
        });
        permissionPhoneStatusHintDialog.show();
    }

    private void initTestNoticeDialog() {
        // The notice appears only when NetManager.url does not contain "selrino". The instance is
        // reused, so repeated calls show the same dialog again.
        if (!NetManager.url.contains("selrino")) {
            if (testNoticeDialog == null) {
                testNoticeDialog = new TestNoticeDialog(this);
            }
            testNoticeDialog.show();
        }
    }


    /**
     * Called from onCreate and again from each tab-config handler. initView, the user fetch and
     * the first-launch flag write can therefore run more than once.
     */
    private void initContent() {
        initView();
        initUser();
        //写入首次进入APP标识
        PaperUtils.writeIsFirstApp(false);
    }

    /**
     * 青少年模式弹窗
     */
    private void initYouthDialog() {
        // Both conditions are needed: no stored youth-model flag, and App.showYouthModelDialog
        // still true. Clearing the static flag after showing keeps the dialog from reappearing
        // while the process lives.
        if (!PaperUtils.readYouthModel() && App.showYouthModelDialog) {
            if (youthDialog == null) {
                youthDialog = new YouthDialog(this, UIUtils.dip2px(this,250));
            }
            youthDialog.show();
            //只显示一次
            App.showYouthModelDialog = false;
        }
    }

    private void initUser() {
        // A user fetch happens only when user data is stored; the presenter is then asked for that
        // user's data by id.
        if (PaperUtils.readUserData() != null) {
            mainViewPresenter.getUserData(PaperUtils.readUserData().getUserid());
        }

    }

    private void requestHomeTabConfig() {
        // The cast assumes the service registered under "user_service_id" is a UserService. The
        // event handlers below listen for the outcome.
        UserService service = (UserService) ServiceManager.get("user_service_id");
        service.requestHomeTabConfig();
    }

    /**
     * Tab配置成功
     */
    @Subscribe
    public void OnEventHomeTabConfigSuc(EventHomeTabConfigSuccess configSuccess) {
        // A null event does nothing. A null config bean keeps the previous flag but still re-runs
        // initContent.
        if (configSuccess != null) {
            HomeTabConfigBean homeTabConfigBean = configSuccess.getHomeTabConfigBean();
            if (homeTabConfigBean != null) {
                // For example, a value of 1 sets the flag true, while 0 or 2 set it false.
                if (homeTabConfigBean.getVisionTabConfig() == 1) {
                    showVisionTestFragment = true;
                } else {
                    showVisionTestFragment = false;
                }
            }

            initContent();
        }
    }

    /**
     * Tab配置失败，默认显示视力检测
     */
    @Subscribe
    public void OnEventHomeTabConfigFail(EventHomeTabConfigFail tabConfigFail) {
        // On failure the flag falls back to true before the content is rebuilt.
        showVisionTestFragment = true;
        initContent();
    }

    private void initView() {

    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    private List<TabItem> getTabList() {
        List<TabItem> list = new ArrayList<>();

        // Each second argument is the tab's tag. It must match a case in switchFragment, and any
        // other tag falls through to the home fragment.
        list.add(new BottomTab("首页", "home"));
        list.add(new BottomTab("VIP", "vip"));
        list.add(new BottomTab("发现", "discovery"));
        list.add(new BottomTab("我的", "mine"));
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer lets network() receive connection changes. It is removed only in onDestroy.
        NetworkManager.getInstance().registerObserver(this);//注册网络监听
        App.setIsSelectedhyq(false);
        //返回到首页后状态重置
        App.DEFAULT_TEST_ENTRY_TYPE = "-1";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 2 from the storage-hint dialog is handled, and only the first permission's
        // result is checked. grantResults can be empty when the request is interrupted, which is
        // why the length test comes first.
        if (requestCode == 2 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LogUtil.e("huang==================REQUEST_PERMISSION_ALL");
            App.initSDKExternal();

        }
    }

    private void switchFragment(String tag) {
        // Each switch starts a new transaction and replaces the container's content with a freshly
        // built fragment. The previous tab's fragment is not kept.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (tag) {
            case "home":
            // The default shares the home branch, so an unrecognised tag shows HomeFragment.
            default:
                fragmentTransaction.replace(R.id.fl_content, HomeFragment.newInstance()).commit();
                break;
            case "discovery":
                fragmentTransaction.replace(R.id.fl_content, DevelopFragment.newInstance()).commit();
                break;
            case "mine":
                fragmentTransaction.replace(R.id.fl_content, MineFragment.newInstance()).commit();
                break;
            case "vip":
                fragmentTransaction.replace(R.id.fl_content, VipFragment.newInstance()).commit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup step sits in its own try block, so a failure in one does not skip the rest.
        try {
            if(OkDownload.getInstance()!=null) {
                // Removing every OkDownload task means an update download in progress ends with
                // this activity.
                OkDownload.getInstance().removeAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            NetworkManager.getInstance().unRegisterObserver(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(youthDialog!=null){
                youthDialog.dismiss();
                youthDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAppSuccess(AppBean result) {
        int versionCode = DeviceUtils.getVersionCode(this);
        if(result!=null){
            // The dialog opens only with a non-null URL and a server version strictly above the
            // installed versionCode. For example, installed 12 and server 13 shows it; server 12
            // does nothing.
            if(result.getUrl()!=null && result.getApkVersion()> versionCode) {
                apkUrl = result.getUrl();
                showUpDateDialog(apkUrl,result);
            }

        }
    }

    @Override
    public void onAppFail() {

    }

    /**
     * 弹出升级弹窗
     */

    private void showUpDateDialog(String url,AppBean appBean) {
        // The dialog is reused, but its content and listener are set on every call so the latest
        // URL is used.
        if(upDateVersionDialog==null){
            upDateVersionDialog = new UpDateVersionDialog(this);
        }
        upDateVersionDialog.setUpDateContent(url,appBean);
        upDateVersionDialog.setOnDownLoadBtnClickListener(new UpDateVersionDialog.OnDownLoadBtnClickListener() {
            @Override
            public void onClickDownLoad() {
                //开始请求权限
                checkWritePermision(url);
            }
        });
        upDateVersionDialog.show();
    }

    /**
     * 下载:先请求写权限
     */
    private void checkWritePermision(String url) {
        // The callback runs after the user answers. A grant starts the download; a refusal only
        // shows a toast.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                downLoadApk(url);
            }else {
                ToastUtil.showShortTimeMsg(getString(R.string.read_storge_permission_fail));
            }
        });
    }

    private void downLoadApk(String url){
        // A null URL returns before any directory or download setup.
        if(url == null)return;
        //初始化SD卡保存安装包目录
        initAPKDir();
        //设置文件保存的文件夹
        OkDownload.getInstance().setFolder(APK_dir);
        //设置最大的任务数量
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // A stored record under the same tag is removed together with its file, so the new
        // download starts from zero.
        Progress progress = DownloadManager.getInstance().get(DOWN_LOAD_APK_TAG);
        if(progress!=null){//已有下载任务则先删除
            OkDownload.restore(progress).remove(true);
        }
        GetRequest<File> request = OkGo.get(url);
        // save() stores the task in OkGo's database. That is how network() can later find it by
        // tag and restart it.
        OkDownload.request(DOWN_LOAD_APK_TAG , request)
                .priority(100)
                .save()
                .register(new DownloadListener("vision") {

                    @Override
                    public void onStart(Progress progress) {
                        upDateVersionDialog.setMax(progress.totalSize,progress.currentSize);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        upDateVersionDialog.updateProgress(progress.fraction,progress.currentSize,progress.totalSize);
                    }

                    @Override
                    public void onError(Progress progress) {
                        upDateVersionDialog.updateDownLoadError();
                    }

                    @Override
                    public void onFinish(File t ,Progress progress) {
                        // Installation happens only when the package and signature check passes.
                        // Otherwise the file is deleted and the dialog shows an error.
                        if (isSignedLikeThisApp(progress.filePath)) {
                            DeviceUtils.install(MainActivity.this,progress.filePath);
                        } else {
                            if (progress.filePath != null) {
                                new File(progress.filePath).delete();
                            }
                            upDateVersionDialog.updateDownLoadError();
                        }
                        // After either outcome this clears every download record in
                        // DownloadManager, not only this tag.
                        DownloadManager.getInstance().deleteAll();
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        // Removing the task also drops its stored record, so a later lookup by tag
                        // finds nothing.
                        DownloadManager.getInstance().delete(DOWN_LOAD_APK_TAG);
                    }
                }).start();
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        // A null path fails at once. getPackageArchiveInfo parses the downloaded file, and a null
        // result or a different package name also fails.
        if (apkPath == null) return false;
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) return false;
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = installed.signatures;
            // Missing or empty signature arrays on either side count as a mismatch.
            if (a == null || b == null || a.length == 0 || b.length == 0) return false;
            // Signers are compared as sets, so order does not matter but every one must match. For
            // example, archive {A} against installed {A, B} is false.
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void initAPKDir() {
        if (isHasSdcard()) {
            // When external media is mounted, the folder goes under the external storage root;
            // otherwise it goes under the app's internal files directory. Both use a
            // "VersionChecker" subfolder.
            APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VersionChecker/";
        } else {
            APK_dir = getApplicationContext().getFilesDir().getAbsolutePath() + "/VersionChecker/";
        }
        File file = new File(APK_dir);
        if (!file.exists()) {
            // mkdirs also creates any missing parent folders.
            file.mkdirs();
        }
    }

    /**
     * 判断是否有外部存储设备sdcard
     *
     * @return true | false
     */
    private boolean isHasSdcard() {
        // Only the MEDIA_MOUNTED state counts. A read-only mount, for example, returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)?true:false;
    }

    /**
     * 检测网络
     */
    @NetWork(netType = NetType.AUTO)
    public void network(NetType netType) {
        // WIFI, CMWAP, CMNET and AUTO share one branch; every other type does nothing.
        switch (netType) {
            case WIFI:
            case CMWAP:
            case CMNET:
            case AUTO:
                //网络恢复，重新设置下载地址
                OkDownload.getInstance().setFolder(APK_dir);
                //设置最大的任务数量
                OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
                Progress progress = DownloadManager.getInstance().get(DOWN_LOAD_APK_TAG);
                if(progress!=null) {//恢复下载操作：
                    // Restarts the update download stored under the shared tag, if one exists.
                    OkDownload.restore(progress).start();
                }

                // This branch runs only without READ_PHONE_STATE. The licence is updated only when
                // the SDK status string is not "OK", but the SDK parameters are initialised in
                // every case.
                if(!EasyPermissions.hasPermissions(MainActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                    //没有此权限且SDK状态异常时，重新校验license
                    if (!"OK".equals(Qas3DEngineManage.getQasSDKStatus())) {
                        Qas3DEngineManage.updateLicense();//SDK
                    }
                    ParamsManage.initSDKParam(this, false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 请求所有文件管理权限
     */
    private void requestManagerPermission() {
        // The all-files-access check exists from Android 11 (API 30) on; older versions skip the
        // dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                // A dialog already showing is dismissed first, so only one remains on screen.
                if (null != fileManagePermissionDialog && fileManagePermissionDialog.isShow()) {
                    fileManagePermissionDialog.dismiss();
                    fileManagePermissionDialog = null;
                }
                fileManagePermissionDialog = new FileManagePermissionDialog(MainActivity.this);
                fileManagePermissionDialog.setOnClickListener(new FileManagePermissionDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Opens this package's all-files-access settings page. The return is
                        // matched by REQUEST_MANAGER_PERMISSION.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        Uri uri = Uri.parse("package:" + MainActivity.this.getPackageName());
                        intent.setData(uri);
                        MainActivity.this.startActivityForResult(intent, REQUEST_MANAGER_PERMISSION);
                    }
                });
                // The back key and outside taps do not close the dialog.
                fileManagePermissionDialog.setCancelable(false);
                fileManagePermissionDialog.setCanceledOnTouchOutside(false);
                fileManagePermissionDialog.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MANAGER_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The grant is read from isExternalStorageManager rather than resultCode. SDK
                // parameters are initialised only when access was given.
                if (Environment.isExternalStorageManager()) {
                    ParamsManage.initSDKParam(this, false);
                }
            }
        }
    }
}

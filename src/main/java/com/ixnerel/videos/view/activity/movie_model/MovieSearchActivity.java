/*
 * Runs a search screen that searches either videos (types 1 and 3) or posts with their authors
 * (type 2), picked by an intent extra. onCreate registers with EventBus, builds the presenter and
 * reads the intent; initView then wires the keyboard search action, the history and hot-search
 * tags and three lists. searchMovie sends the request through a service looked up in
 * ServiceManager and records the keyword in stored history. Results come back as EventBus events
 * whose handlers refill the shared lists and switch which views show. Collect, follow and
 * play-permission requests go through the presenter, whose callbacks find their target in click
 * fields set just before each request.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AuthorBean;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoBean;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicSearchResponse;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.RankListBean;
import com.ixnerel.videos.model.bean.bean.SearchHistoryBean;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.eventbus.EventDynamicSearchSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHotSearchBeanFail;
import com.ixnerel.videos.model.bean.eventbus.EventHotSearchBeanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSearchSuccess;
import com.ixnerel.videos.model.bean.req.UploadTaskReq;
import com.ixnerel.videos.presenter.RecommendVideoPresenter;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.MovieService;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.RecommendVideoPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.RecommendMovieView;
import com.ixnerel.videos.view.adapter.AuthorAdapter;
import com.ixnerel.videos.view.adapter.DynamicAdapter;
import com.ixnerel.videos.view.adapter.HomeMovieAdapter;
import com.ixnerel.videos.view.adapter.OnFollowClickListener;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.dialog.TipSureCancelDialog;
import com.ixnerel.videos.view.widget.ClearableEditTextWithIcon;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索界面
 */
public class MovieSearchActivity extends BaseActivity implements RecommendMovieView, OnItemClickListener {

    /**
     * Header row of the history section; its visibility follows whether any history exists, set
     * from storage in initView and from searchList in checkHistoryViewShow.
     */
    @BindView(R.id.cl_search_history)
    RelativeLayout clHistory;
    /**
     * Wrapper for the post results inside the dynamic section; hidden when a post search returns
     * no posts, while the authors row can still show.
     */
    @BindView(R.id.ll_author_video)
    LinearLayout llAuthorVideo;
    /**
     * Wrapper for the horizontal authors row in the dynamic section, shown only when a post search
     * returns at least one author.
     */
    @BindView(R.id.ll_authors)
    LinearLayout llAuthors;
    /**
     * Search mode read from the intent, default 1. Types 1 and 3 hit the video search and hot
     * list, type 2 the post search; type 3 also searches the hint when the input is blank, and its
     * empty message names keyWord rather than the input text.
     */
    private int searchInType = 1;
    @BindView(R.id.et_input_video_name)
    ClearableEditTextWithIcon etSearch;//搜索更改成可清空
    /**
     * Clear-all icon for the history section; tapping it opens the confirmation built in
     * showSureDialog.
     */
    @BindView(R.id.iv_garbage)
    ImageView ivClear;
    /**
     * Empty message used only in type 1.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Empty message for types 2 and 3, filled with the searched text by showEmpty.
     */
    @BindView(R.id.tv_empty_square)
    TextView tvEmptySquare;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;//搜索结果列表
    @BindView(R.id.ll_history_and_hot)
    LinearLayout llHistoryAndHot;//搜索历史、热门搜索
    @BindView(R.id.tag_search_history)
    TagFlowLayout searchHistory;
    @BindView(R.id.tag_hot_search)
    TagFlowLayout hotSearch;
    @BindView(R.id.hrv_authors)
    HorizontalRecycleView hrvAuthors;
    /**
     * Backing list of modeAdapter; handlers refill it in place, and the collect callbacks index it
     * with mClickPosition.
     */
    private List<MovieBeanDTO> movieBeans = new ArrayList<>();
    /**
     * Same list object held by mHotSearchAdapter, so it is cleared and refilled, never reassigned.
     */
    private List<String> hotSearchList = new ArrayList<>();//热门搜索数据
    /**
     * Held newest first, the reverse of storage order; history tag click positions index this
     * list.
     */
    private List<SearchHistoryBean> searchList = new ArrayList<>();//搜索历史数据（读缓存）
    private HomeMovieAdapter modeAdapter;
    /**
     * Movie waiting on the presenter's play-permission check; onRequestCheckSuc opens this one, so
     * a second check sent before the first answers replaces it.
     */
    private MovieBeanDTO checkBeanDTO;
    /**
     * Both dialogs are created once and reused; their listeners are set again on every show.
     */
    private TipSureCancelDialog sureCancelDialog;
    private ActiveCalibrationDialog activeDialog;
    private TagAdapter<SearchHistoryBean> mRecordsAdapter;
    private TagAdapter<String> mHotSearchAdapter;
    //进入搜索相关的内容
    private String keyWord = "";
    @BindView(R.id.ll_dynamic_search)
    LinearLayout llDynamicSearch;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    /**
     * Backing list of dynamicAdapter, refilled in place by the post search handler; follow and row
     * clicks take their item from it by position.
     */
    private List<DynamicBean> dynamicBeans = new ArrayList<>();
    private DynamicAdapter dynamicAdapter;
    /**
     * Backing list of authorAdapter, refilled in place by the post search handler; author follow
     * clicks take their item from it by position.
     */
    private List<AuthorBean> authorBeanList = new ArrayList<>();
    private AuthorAdapter authorAdapter;

    /**
     * Created in onCreate before any listener can call it; its results come back through the
     * RecommendMovieView callbacks below.
     */
    private RecommendVideoPresenter recommendVideoPresenter;
    /**
     * Post targeted by the last follow click on a post, with its row in followClickPosition; the
     * follow callbacks update this bean and redraw only that row.
     */
    private DynamicBean followClickDynamic;
    private AuthorBean authorClickBean;//作者点击实体
    private int followClickPosition;
    /**
     * Row of authorClickBean in the authors row, redrawn alone when a follow result returns.
     */
    private int authorClickPosition;
    /**
     * Row of the last collect click in the video list; the collect and uncollect callbacks read
     * it, so it must be set before the request goes out.
     */
    private int mClickPosition;
    /**
     * Set by each follow click before the request; onFollowSuccess and onCancelSuccess use it to
     * pick the author or post fields and adapter.
     */
    private boolean isClickAuthor;//是否点击的是作者

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_search, true);
        // ServiceManager must be ready and EventBus registered before initIntent, which can fire a
        // search at once whose service lookup and result event depend on both.
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);//注册
        recommendVideoPresenter = new RecommendVideoPresenterImpl<>(this);//初始化
        // initIntent runs before initView, so a search passed in the intent is sent before the
        // adapters and history tags exist.
        initIntent();
        initView();
    }

    private void initIntent() {
        //搜索提示语
        String hintSearch = getIntent().getStringExtra("home_search_content");
        //搜索关键词
        keyWord = getIntent().getStringExtra("searchKey");
        //searchInType：1、3搜索影片，2搜索动态
        searchInType = getIntent().getIntExtra("searchInType", 1);
        // Type 1 with no searchKey extra stops here and leaves keyWord null until the user types;
        // an empty key just shows the plain screen.
        if (searchInType == 1) {
            if (keyWord == null) {
                return;
            }
            if (!keyWord.isEmpty()) {
                // These views are set up for results, but initView runs next and switches back to
                // the history layout until the result event is handled.
                llDynamicSearch.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
                searchMovie(keyWord);
                etSearch.setText(keyWord);
                etSearch.setSelection(keyWord.length());
                UIUtils.hideInput(this, etSearch);
            }
        } else if (searchInType == 3 || searchInType == 2) {
            // Types 2 and 3 show the passed hint and take it as the starting keyWord; for type 3
            // the hint is also what a blank search sends.
            etSearch.setHint(hintSearch);
            keyWord = hintSearch;
        }


    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars with dark icons; the library's own keyboard handling is
        // switched off.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    private OpenVipDialog openVipDialog;

    /**
     * Called when the play-permission check fails. The dialog is built once; its listener is set
     * on each call, with the positive button leading to VipActivity and the other one only closing
     * it.
     */
    private void showOpenVipDia() {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(this);
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                if (openVipDialog != null) openVipDialog.dismiss();
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null) openVipDialog.dismiss();
            }
        });
        openVipDialog.show();
    }


    private void initView() {
        // Focuses the input and opens the keyboard so the user can type at once.
        etSearch.setFocusable(true);
        etSearch.requestFocus();
        UIUtils.showSoftInput();
        //校验是否展示历史记录
        List<SearchHistoryBean> histories = PaperUtils.readSearchHistory();
        // Header visibility comes from storage here because searchList is not filled until
        // initHistoryAndHotView below.
        if (histories.isEmpty()) {
            //没有历史记录隐藏搜索历史
            clHistory.setVisibility(View.GONE);
        } else {
            clHistory.setVisibility(View.VISIBLE);
        }
        //软件盘搜索事件监听
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key; any other action falls
            // through to return false.
            if (actionId == 3) {
                //点击搜索
                keyWord = etSearch.getText().toString();
                // Types 1 and 2 ignore a blank input and consume the key. Only the blank check
                // trims; the search and the saved history use the text as typed, so " abc" and
                // "abc" are stored as separate entries.
                if (!(searchInType == 3)) {
                    if ((etSearch.getText().toString().trim()).equals("")) {
                        return true;
                    }
                    etSearch.clearFocus();
                    UIUtils.hideInput(this, etSearch);
                    searchMovie(keyWord);
                    return true;
                } else {
                    // Type 3 never ignores the key: a blank input searches the hint instead, and
                    // typed text is trimmed before searching and saving.
                    UIUtils.hideInput(this, etSearch);
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        //空的情况下搜索默认提示语
                        keyWord = etSearch.getHint().toString();
                        searchMovie(keyWord);
                    } else {
                        keyWord = etSearch.getText().toString().trim();
                        searchMovie(etSearch.getText().toString().trim());
                    }
                }
            }
            return false;
        });


        //热门搜索、历史搜索请求，请求成功会更新数据
        showContent();
        // These override what showContent just set, so every type opens on the history and hot
        // tags; result views appear only when a result event is handled.
        llHistoryAndHot.setVisibility(View.VISIBLE);
        rvSearchResult.setVisibility(View.GONE);
        llDynamicSearch.setVisibility(View.GONE);
        initRecycleView();
        initHistoryAndHotView();
        // Sent last because the hot-search success handler notifies mHotSearchAdapter, created
        // just above.
        requestHotSearch();
    }

    /**
     * Builds both tag adapters over searchList and hotSearchList by reference, so later handlers
     * only refill those lists and call notifyDataChanged.
     */
    private void initHistoryAndHotView() {
        //读取历史搜索内容
        searchList.addAll(PaperUtils.readSearchHistory());
        // searchMovie appends the latest keyword at the end of storage, so reversing puts it
        // first: stored [a, b, c] shows as c, b, a.
        Collections.reverse(searchList);
        //初始化历史搜索内容
        mRecordsAdapter = new TagAdapter<SearchHistoryBean>(searchList) {

            @Override
            public View getView(FlowLayout parent, int position, SearchHistoryBean bean) {
                TextView viewContent = (TextView) LayoutInflater.from(MovieSearchActivity.this).inflate(R.layout.item_search_history,
                        searchHistory, false);
                // A null entry still gets a tag, just without text.
                if (bean != null) {
                    viewContent.setText(bean.getSearchContent());
                }
                return viewContent;
            }
        };

        //初始化热门搜索内容
        mHotSearchAdapter = new TagAdapter<String>(hotSearchList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView viewContent = (TextView) LayoutInflater.from(MovieSearchActivity.this).inflate(R.layout.item_search_hot,
                        hotSearch, false);
                viewContent.setText(s);
                return viewContent;
            }
        };

        //设置历史记录
        searchHistory.setAdapter(mRecordsAdapter);
        //设置监听事件
        searchHistory.setOnTagClickListener((view, position, parent) -> {

            // position counts in display order, which matches searchList because the adapter was
            // built on it.
            keyWord = searchList.get(position).getSearchContent();
            etSearch.setText("");
            etSearch.setText(searchList.get(position).getSearchContent());
            etSearch.setSelection(etSearch.length());
            // Re-searching a history entry moves it to the newest slot and raises its count, as
            // searchMovie does for any repeated keyword.
            searchMovie(searchList.get(position).getSearchContent());
            //搜索完收起软件盘
            UIUtils.hideInput(this, etSearch);
            return true;
        });
        hotSearch.setAdapter(mHotSearchAdapter);
        // Works like a history tap but leaves the keyboard as it is; hot terms also enter history
        // through searchMovie.
        hotSearch.setOnTagClickListener((view, position, parent) -> {
            keyWord = hotSearchList.get(position);
            etSearch.setText("");
            etSearch.setText(hotSearchList.get(position));
            etSearch.setSelection(etSearch.length());
            searchMovie(hotSearchList.get(position));
            return true;
        });
    }

    private void initRecycleView() {
        // All three adapters wrap the field lists directly; handlers refill those lists rather
        // than replacing them.
        modeAdapter = new HomeMovieAdapter(movieBeans, this);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        rvSearchResult.setAdapter(modeAdapter);

        authorAdapter = new AuthorAdapter(this, authorBeanList);
        LinearLayoutManager authorLayoutManager = new LinearLayoutManager(this);
        authorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hrvAuthors.setLayoutManager(authorLayoutManager);
        hrvAuthors.setAdapter(authorAdapter);


        dynamicAdapter = new DynamicAdapter(dynamicBeans, this);
        LinearLayoutManager dynamicLayoutManager = new LinearLayoutManager(this);
        dynamicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDynamic.setLayoutManager(dynamicLayoutManager);
        rvDynamic.setAdapter(dynamicAdapter);

        dynamicAdapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                isClickAuthor = false;
                followClickPosition = position;
                // Position and bean are saved before the request, since the follow callbacks carry
                // no item and update through these fields.
                followClickDynamic = dynamicBeans.get(position);
                followCreator(followClickDynamic.getIsFollow(), followClickDynamic.getUserId());
            }
        });

        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Posts open the detail with enterDetailType 1 and a bean built by
                // generateMovieBean, skipping the calibration and play-permission checks that
                // video-list taps go through.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(MovieSearchActivity.this, MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 1);
                bundle.putSerializable("moviePlayerBean", generateMovieBean(dynamicBeans.get(position)));
                intent.putExtras(bundle);
                MovieSearchActivity.this.startActivity(intent);
            }
        });
        authorAdapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                // Author follows go the same way as post follows, with isClickAuthor true so the
                // callbacks update authorBeanList instead.
                isClickAuthor = true;
                authorClickBean = authorBeanList.get(position);
                authorClickPosition = position;
                followCreator(authorClickBean.getIsFollow(), authorClickBean.getUserId());
            }
        });
        // Taps on a whole video row go to this activity's onItemClick.
        modeAdapter.setOnItemClickListener(this);
        modeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_collect) {
                    // A tap that BtnClickUtil.isFastClick flags only shows a toast and changes no
                    // state.
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    mClickPosition = position;
                    // With no stored user data the user is sent to the login screen instead of
                    // collecting.
                    if (PaperUtils.readUserData() == null) {
                        startActivity(VerifyCodeLoginActivity.class);
                        return;
                    }

                    String collectionState = movieBeans.get(mClickPosition).getCollection();
                    if (!TextUtils.isEmpty(collectionState)) {
                        // Collection "2" means not collected, so the tap collects; any other
                        // non-empty value removes the collection by its collector id; an empty
                        // value does nothing.
                        if ("2".equals(collectionState)) {
                            collectMethod(mClickPosition);
                        } else {
                            deleteCollectMethod(mClickPosition);
                        }

                    }
                }

            }
        });

        authorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar view opens the author page, passing the author's user id.
                if (view.getId() == R.id.iv_author) {
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_author_id", authorAdapter.getData().get(position).getUserId());//user_id传递
                    startActivity(AuthorDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Handles a non-free movie for a logged-in user. eyeVip "1" opens it directly; any other value
     * asks the presenter to check play permission, and the answer arrives in onRequestCheckSuc or
     * onRequestCheckFail, which rely on checkBeanDTO set here.
     */
    private void checkIntoVideoDetail(String eyeVip, MovieBeanDTO movieBeanDTO) {
        if (movieBeanDTO == null) {
            return;
        }
        checkBeanDTO = movieBeanDTO;
        if ("1".equals(eyeVip)) {
            getOnlineVideo(movieBeanDTO);
        } else {
            if (recommendVideoPresenter != null)
                recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
        }
    }

    @Override
    public void onRequestCheckSuc(Boolean aBoolean) {
        // Opens the movie saved by checkIntoVideoDetail, through the same calibration check as a
        // free video.
        getOnlineVideo(checkBeanDTO);
    }

    @Override
    public void onRequestCheckFail(String error) {
        // A failed check offers the VIP dialog instead of playing.
        showOpenVipDia();
    }

    /**
     * Copies a post into the video bean the detail screen takes. Values joined with "" become
     * their string form, so a video id of 42 gives "42"; report is always "FREE" and status
     * carries is3d.
     */
    public static MovieBeanDTO generateMovieBean(DynamicBean dynamicBean) {
        MovieBeanDTO movieBeanDTO = new MovieBeanDTO();
        movieBeanDTO.setId(dynamicBean.getVideoId() + "");
        movieBeanDTO.setName(dynamicBean.getName());
        movieBeanDTO.setUploadUrl(dynamicBean.getUploadVideo());
        movieBeanDTO.setReport("FREE");
        movieBeanDTO.setTimeLong(dynamicBean.getTimeLong() + "");
        movieBeanDTO.setStatus(dynamicBean.getIs3d() + "");
        movieBeanDTO.setUploadTime(dynamicBean.getCreateTime());
        movieBeanDTO.setNum(dynamicBean.getTimes() + "");
        movieBeanDTO.setIntroduction(dynamicBean.getIntroduction());
        movieBeanDTO.setUserImg(dynamicBean.getUserImg());
        movieBeanDTO.setUserName(dynamicBean.getUserName());
        movieBeanDTO.setUploadImg(dynamicBean.getUploadImage());
        movieBeanDTO.setCollectorId(dynamicBean.getCollectorId());
        movieBeanDTO.setCollection(dynamicBean.getCollection());
        movieBeanDTO.setUserId(dynamicBean.getUserId());
        movieBeanDTO.setFireButton(dynamicBean.getSquareButton());
        return movieBeanDTO;
    }


    /**
     * Same mapping for an author's video, except the fire button field is not copied.
     */
    public static MovieBeanDTO generateMovieBean(AuthorInfoVideoBean dynamicBean) {
        MovieBeanDTO movieBeanDTO = new MovieBeanDTO();
        movieBeanDTO.setId(dynamicBean.getVideoId() + "");
        movieBeanDTO.setName(dynamicBean.getName());
        movieBeanDTO.setUploadUrl(dynamicBean.getUploadVideo());
        movieBeanDTO.setReport("FREE");
        movieBeanDTO.setTimeLong(dynamicBean.getTimeLong() + "");
        movieBeanDTO.setStatus(dynamicBean.getIs3d() + "");
        movieBeanDTO.setUploadTime(dynamicBean.getCreateTime());
        movieBeanDTO.setNum(dynamicBean.getTimes() + "");
        movieBeanDTO.setIntroduction(dynamicBean.getIntroduction());
        movieBeanDTO.setUserImg(dynamicBean.getUserImg());
        movieBeanDTO.setUserName(dynamicBean.getUserName());
        movieBeanDTO.setUploadImg(dynamicBean.getUploadImage());
        movieBeanDTO.setCollectorId(dynamicBean.getCollectorId());
        movieBeanDTO.setCollection(dynamicBean.getCollection());
        movieBeanDTO.setUserId(dynamicBean.getUserId());
        return movieBeanDTO;
    }

    /**
     * Ranking entries map fewer fields: no video URL, user or collection data. Report is "FREE"
     * only when isFree is "FREE" or "0"; empty or any other value, such as "1", gives "NOT_FREE".
     */
    public static MovieBeanDTO generateMovieBean(RankListBean rankListBean) {
        MovieBeanDTO movieBeanDTO = new MovieBeanDTO();
        movieBeanDTO.setId(rankListBean.getVideoId());
        movieBeanDTO.setName(rankListBean.getName());
        if (TextUtils.isEmpty(rankListBean.getIsFree())) {
            movieBeanDTO.setReport("NOT_FREE");
        } else {
            if (TextUtils.equals(rankListBean.getIsFree(), "FREE") || TextUtils.equals(rankListBean.getIsFree(), "0")) {
                movieBeanDTO.setReport("FREE");
            } else {
                movieBeanDTO.setReport("NOT_FREE");
            }
        }
        movieBeanDTO.setTimeLong(String.valueOf(rankListBean.getVideoTime()));
        movieBeanDTO.setStatus(rankListBean.getIs3D());
        movieBeanDTO.setUploadTime(rankListBean.getUploadTime());
        movieBeanDTO.setNum(rankListBean.getTimes());
        movieBeanDTO.setIntroduction(rankListBean.getIntroduction());
        movieBeanDTO.setUploadImg(rankListBean.getUploadImage());
        return movieBeanDTO;
    }


    // 关注与取消关注的操作，0-未关注，1-已关注
    private void followCreator(int status, String userId) {
        // The loading shown here is closed by each of the four follow and cancel callbacks. Status
        // 0 follows; any other value, not only 1, unfollows.
        getLoadingProgress().show();
        if (status == 0) {
            recommendVideoPresenter.followUser(userId);
        } else {
            recommendVideoPresenter.cancelFocus(userId);
        }
    }

    /**
     * Hot-search failures are received and ignored; the hot list keeps its earlier contents, empty
     * on first load.
     */
    @Subscribe
    public void onEventHotSearchSuc(EventHotSearchBeanFail searchBeanFail) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering result events to a destroyed activity.
        EventBus.getDefault().unregister(this);//注销
        // Only the video list's row listener is cleared; the other adapters keep theirs.
        modeAdapter.setOnItemClickListener(null);//解除listener监听
    }

    @OnClick({R.id.iv_garbage, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel while any result or empty view shows returns to the history layout; only
                // from that layout does it close the screen.
                if (tvEmpty.getVisibility() == View.VISIBLE || rvSearchResult.getVisibility() == View.VISIBLE || tvEmptySquare.getVisibility() == View.VISIBLE||llDynamicSearch.getVisibility()==View.VISIBLE) {
                    showCancelContent();
                } else {
                    finish();
                }
                break;
            case R.id.iv_garbage:
                showSureDialog();
                break;
        }
    }

    private void showSureDialog() {
        if (sureCancelDialog == null) {
            // Built once; the confirm action is set again on each show.
            sureCancelDialog = new TipSureCancelDialog(this, DisplayUtils.getScreenWidth(this, 0.7));
        }
        sureCancelDialog.setData(getString(R.string.sure_clear_all_history_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm wipes storage and the in-memory list, then hides the history header
                // since searchList is now empty.
                PaperUtils.deleteSearchHistory();
                if (searchList != null) {
                    searchList.clear();
                    mRecordsAdapter.notifyDataChanged();
                }
                checkHistoryViewShow();
            }
        });
        sureCancelDialog.show();
    }

    //进入影片详情
    private void getOnlineVideo(MovieBeanDTO movieBeanDTO) {
        //首先判断用户是否校准
        if (SharedPrefsUtil.getValue(this, "jiaozhun", false) == false) {
            //未经过校准
            activeDia(movieBeanDTO);
        } else {
            // Calibrated users, with the "jiaozhun" flag true, go straight to the detail with
            // enterDetailType 0; a missing flag counts as false and shows the calibration dialog.
            Bundle movieBundle = new Bundle();
            Intent movieIntent = new Intent(this, MovieDetailActivity.class);
            movieBundle.putInt("enterDetailType", 0);
            movieBundle.putSerializable("moviePlayerBean", movieBeanDTO);
            movieIntent.putExtras(movieBundle);
            startActivity(movieIntent);
        }
    }

    /**
     * The dialog is reused, so the listener is set on every call to capture this call's movie.
     * Cancel opens MirrorCalibrationActivity; yes opens the detail as if calibrated.
     */
    private void activeDia(MovieBeanDTO movieBeanDTO) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(this);
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(MovieSearchActivity.this, MirrorCalibrationActivity.class);
                MovieSearchActivity.this.startActivity(intent);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                Bundle movieBundle = new Bundle();
                Intent movieIntent = new Intent(MovieSearchActivity.this, MovieDetailActivity.class);
                movieBundle.putInt("enterDetailType", 0);
                movieBundle.putSerializable("moviePlayerBean", movieBeanDTO);
                movieIntent.putExtras(movieBundle);
                startActivity(movieIntent);
            }
        });
        activeDialog.show();
    }

    /**
     * 搜索获得响应数据
     *
     * @param keyWord 搜索关键词
     */
    private void searchMovie(String keyWord) {
        // Request body is {"keyWord": ...}; nothing comes back here, results arrive later as
        // EventBus events.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyWord", keyWord);
        // A type other than 1, 2 or 3 sends no request, yet the keyword is still saved to history
        // below.
        if (searchInType == 1 || searchInType == 3) {
            ((MovieService) ServiceManager.get("new_movie_service_id")).movieSearch(jsonObject.toJSONString());
        } else if (searchInType == 2) {
            ((MovieService) ServiceManager.get("new_movie_service_id")).movieSearchDynamic(jsonObject.toJSONString());
        }
        //存储搜索记录
        List<SearchHistoryBean> searchHistory = PaperUtils.readSearchHistory();
        // Stops before saving only if storage gives null; the request has already been sent.
        if (searchHistory == null) {
            return;
        }
        // A matching entry is removed and its count carried over plus one; otherwise a new entry
        // with count 1 is built. Either way it is appended at the end, the newest slot. Example:
        // [a(1), b(2)] searched for b becomes [a(1), b(3)]; searched for c it becomes [a(1), b(2),
        // c(1)].
        Iterator<SearchHistoryBean> it = searchHistory.iterator();
        SearchHistoryBean newSearchBean = new SearchHistoryBean();
        boolean found = false;
        if (searchHistory.size() > 0) {
            while (it.hasNext()) {//判断是否有下一个
                SearchHistoryBean searchStr = it.next();
                //如果key例存在的话，将原有位置删除，将其数量增加
                if (keyWord.equals(searchStr.getSearchContent())) {
                    // Once found is set, later mismatches no longer overwrite the matched entry's
                    // content and count.
                    newSearchBean.setSearchCount(searchStr.getSearchCount() + 1);
                    newSearchBean.setSearchContent(searchStr.getSearchContent());
                    it.remove();
                    found = true;
                } else if (!found) {
                    newSearchBean.setSearchContent(keyWord);
                    newSearchBean.setSearchCount(1);
                }
            }
        } else {
            newSearchBean.setSearchContent(keyWord);
            newSearchBean.setSearchCount(1);
        }
        // Capped at 8 entries: a full list drops index 0, the oldest, before appending, so nine
        // different searches keep the last eight. A repeat that removed its old entry leaves room
        // and is just appended.
        if (searchHistory.size() < 8) {
            searchHistory.add(newSearchBean);
        } else {
            searchHistory.remove(0);
            searchHistory.add(newSearchBean);
        }
        PaperUtils.writeSearchHistory(searchHistory);
        // searchList is the same list the tag adapter was built on, so it is refilled in place
        // rather than replaced. It is re-read from storage and reversed so the newest search shows
        // first. A search from the intent runs before initView has built the adapter, which then
        // reads the history itself.
        if (mRecordsAdapter != null) {//如果有历史记录，则更新读取最新历史记录
            searchList.clear();
            searchList.addAll(PaperUtils.readSearchHistory());
            Collections.reverse(searchList);
            mRecordsAdapter.notifyDataChanged();
        }
        // Before initView, searchList is still empty and this hides the header; initView later
        // sets it again from storage.
        checkHistoryViewShow();
    }

    //判断是否显示历史记录
    private void checkHistoryViewShow() {
        if (searchList != null && searchList.size() > 0) {
            clHistory.setVisibility(View.VISIBLE);
        } else {
            clHistory.setVisibility(View.GONE);
        }
    }

    private void requestHotSearch() {
        // Types 1 and 3 fetch hot video searches, type 2 hot post searches; any other type
        // requests nothing.
        if (!(searchInType == 1) && !(searchInType == 3)) {
            if (searchInType == 2) {
                ((UserService) ServiceManager.get("user_service_id")).requestHotSearchDynamic();
            }
        } else {
            ((UserService) ServiceManager.get("user_service_id")).requestHotSearch();
        }
    }

    private void showCancelContent() {
        // Clears the input and returns to the history and hot tags; result lists keep their old
        // items, only hidden.
        etSearch.setText("");
        tvEmpty.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.GONE);
        llHistoryAndHot.setVisibility(View.VISIBLE);
        llDynamicSearch.setVisibility(View.GONE);
        tvEmptySquare.setVisibility(View.GONE);
    }

    //展示搜索内容
    private void showContent() {
        // Only initView calls this, and it then resets the visibilities itself.
        tvEmpty.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
        if (searchInType == 1) {
            llHistoryAndHot.setVisibility(View.VISIBLE);
            llDynamicSearch.setVisibility(View.GONE);
        } else {
            llHistoryAndHot.setVisibility(View.GONE);
            llDynamicSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchContent() {
        tvEmpty.setVisibility(View.GONE);
        llHistoryAndHot.setVisibility(View.GONE);
        tvEmptySquare.setVisibility(View.GONE);
        // Result lists stay as filled by the event handlers; this only picks which one is visible
        // for the mode.
        if (searchInType == 1 || searchInType == 3) {
            rvSearchResult.setVisibility(View.VISIBLE);//展示搜索结果列表
            llDynamicSearch.setVisibility(View.GONE);
        } else if (searchInType == 2) {
            tvEmptySquare.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.GONE);
            llDynamicSearch.setVisibility(View.VISIBLE);
        }
    }

    private void showEmpty() {
        rvSearchResult.setVisibility(View.GONE);//不展示搜索结果列表
        llHistoryAndHot.setVisibility(View.GONE);
        llDynamicSearch.setVisibility(View.GONE);
        // Type 1 uses the plain empty text; type 3 formats the message with keyWord and other
        // types with the current input. After a blank type-3 search keyWord holds the hint, so the
        // hint is named.
        if (searchInType == 1) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvEmptySquare.setVisibility(View.GONE);
        } else if (searchInType == 3) {
            tvEmptySquare.setText(String.format(getString(R.string.empty_search_square_movie), keyWord));
            tvEmptySquare.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmptySquare.setText(String.format(getString(R.string.empty_search_square_movie), etSearch.getText().toString()));
            tvEmptySquare.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

    }

    //热门搜索数据更新
    @Subscribe
    public void onEventHotSearchSuc(EventHotSearchBeanSuccess searchBeanSuccess) {
        // hotSearchList is refilled in place because mHotSearchAdapter holds that same list.
        if (searchBeanSuccess != null) {
            List<String> hotData = searchBeanSuccess.getHotData();
            if (hotSearchList != null) {
                hotSearchList.clear();
                hotSearchList.addAll(hotData);
                mHotSearchAdapter.notifyDataChanged();
            }
        }
    }

    @Subscribe
    public void onHotSearchDynamicSuc(EventDynamicSearchSuccess success) {
        // Handles post search results. Posts and authors are shown or hidden independently: 0
        // posts and 3 authors hides the post block and shows the authors row. An empty result
        // hides its block but leaves the old items in its adapter.
        DynamicSearchResponse dynamicSearchResponse = success.getDynamicSearchResponse();
        List<DynamicBean> dynamicBeans = dynamicSearchResponse.getUploadVideosVoList();
        List<AuthorBean> userSearchBeans = dynamicSearchResponse.getUserList();
        if (dynamicBeans != null && dynamicBeans.size() > 0) {
            this.dynamicBeans.clear();
            this.dynamicBeans.addAll(dynamicBeans);
            dynamicAdapter.notifyDataSetChanged();
            rvSearchResult.setVisibility(View.GONE);
            llDynamicSearch.setVisibility(View.VISIBLE);
            llAuthorVideo.setVisibility(View.VISIBLE);
            tvEmptySquare.setVisibility(View.GONE);
            llHistoryAndHot.setVisibility(View.GONE);
        } else {
            rvSearchResult.setVisibility(View.GONE);
            llDynamicSearch.setVisibility(View.VISIBLE);
            llAuthorVideo.setVisibility(View.GONE);
        }
        if (userSearchBeans != null && userSearchBeans.size() > 0) {
            authorBeanList.clear();
            authorBeanList.addAll(userSearchBeans);
            authorAdapter.notifyDataSetChanged();
            rvSearchResult.setVisibility(View.GONE);
            llAuthors.setVisibility(View.VISIBLE);
            tvEmptySquare.setVisibility(View.GONE);
            llHistoryAndHot.setVisibility(View.GONE);
        } else {
            rvSearchResult.setVisibility(View.GONE);
            llDynamicSearch.setVisibility(View.VISIBLE);
            llAuthors.setVisibility(View.GONE);
        }
        // The empty message shows only when both lists are non-null and empty; a null list never
        // triggers it.
        if (userSearchBeans != null && userSearchBeans.size() == 0 && dynamicBeans != null && dynamicBeans.size() == 0) {
            showEmpty();
        }

    }

    //搜索影片
    @Subscribe
    public void onSearchSuccess(EventSearchSuccess success) {
        // movieBeans is cleared and refilled in place for modeAdapter; an empty result goes to
        // showEmpty with the adapter left empty, otherwise showSearchContent shows the list.
        llHistoryAndHot.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
        movieBeans.clear();
        List<MovieBeanDTO> movieBeanDTOList = success.getMovieList();
        movieBeans.addAll(movieBeanDTOList);
        modeAdapter.notifyDataSetChanged();
        if (movieBeans.size() == 0) {
            //说明搜索结果为空
            showEmpty();
        } else {
            //不为空，展示搜索结果出来
            showSearchContent();
        }

    }

    //点击收藏
    private void collectMethod(int position) {
        // Collects by movie id; the collector id that comes back is stored on the bean so
        // deleteCollectMethod can remove it later.
        recommendVideoPresenter.collectMethod(movieBeans.get(position).getId());
    }

    //点击取消收藏
    private void deleteCollectMethod(int position) {
        recommendVideoPresenter.deleteCollectMethod(movieBeans.get(position).getCollectorId());
    }

    @Override
    public void onCollectSuccess(String collectId) {
        // An empty collect id changes nothing and shows no toast. Otherwise the task is reported
        // and the row at mClickPosition is marked "1" with its collector id.
        if (!TextUtils.isEmpty(collectId)) {
            uploadTaskData();
            movieBeans.get(mClickPosition).setCollection("1");
            movieBeans.get(mClickPosition).setCollectorId(collectId);
            modeAdapter.notifyDataSetChanged();
            ToastUtil.showShortTimeMsg(R.string.Word_collectsuccess);
        }
    }

    @Override
    public void onCollectFail() {
        ToastUtil.showShortTimeMsg(R.string.Word_collecterror);
    }

    //上报收藏任务完成
    private void uploadTaskData() {
        // Reports completion only while the stored current task has type "10"; the request carries
        // its id, cycle and status "1".
        TaskBean currentTask = PaperUtils.readCurrentTask();
        if (currentTask != null && currentTask.getTaskType().equals("10")) {
            String taskId = currentTask.getId();
            String taskCycle = currentTask.getTaskCycle();
            UploadTaskReq taskReq = new UploadTaskReq();
            taskReq.setTaskId(taskId);
            taskReq.setTaskCycle(taskCycle);
            taskReq.setStatus("1");
            ((ForestService) ServiceManager.get("forest_service_id")).uploadTaskResult(JSONObject.toJSONString(taskReq));
        }
    }

    @Override
    public void cancelCollectionSuccess(String responseData) {
        // Back to "2", which the collect tap reads as not collected; the old collector id is left
        // on the bean.
        movieBeans.get(mClickPosition).setCollection("2");
        ToastUtil.showShortTimeMsg(R.string.Word_deletecollectsuccess);
        modeAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelCollectionFail() {
        ToastUtil.showShortTimeMsg(R.string.Word_workerror);
    }

    @Override
    public void onFollowSuccess() {
        // The loading from followCreator is closed first; then only the clicked row is marked
        // followed and redrawn.
        getLoadingProgress().dismiss();
        if (!isClickAuthor) {
            followClickDynamic.setIsFollow(1);
            dynamicAdapter.notifyItemChanged(followClickPosition);
        } else {
            authorClickBean.setIsFollow(1);
            authorAdapter.notifyItemChanged(authorClickPosition);
        }
    }

    @Override
    public void onFollowFail() {
        getLoadingProgress().dismiss();
    }

    @Override
    public void onCancelSuccess() {
        // Mirror of onFollowSuccess, setting the follow state to 0.
        getLoadingProgress().dismiss();
        if (!isClickAuthor) {
            followClickDynamic.setIsFollow(0);
            dynamicAdapter.notifyItemChanged(followClickPosition);
        } else {
            authorClickBean.setIsFollow(0);
            authorAdapter.notifyItemChanged(authorClickPosition);
        }
    }

    @Override
    public void onCancelFail() {
        getLoadingProgress().dismiss();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Row taps decide how to open a video. A report contained in "FREE" counts as free, so
        // "FREE" matches but "NOT_FREE" does not, and free videos open for any user.
        MovieBeanDTO movieBeanDTO = movieBeans.get(position);
        if (movieBeanDTO != null) {
            if (App.isLogin) {
                //1.视频是免费且用户已登录，直接播放视频
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO);
                } else if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                    checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), movieBeanDTO);
                }
            } else {
                //2.用户未登陆
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO);
                } else if (!App.isLogin) {
                    // Logged-out users tapping a non-free video are sent to login.
                    startActivity(VerifyCodeLoginActivity.class);
                } else if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                    checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), movieBeanDTO);
                }
            }
        }
    }
}

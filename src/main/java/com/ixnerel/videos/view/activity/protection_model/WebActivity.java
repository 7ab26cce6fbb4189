/*
 * Shows a search box and a set of tiles, each of which opens X5WebViewActivity on a fixed site.
 * Tapping a tile runs onClick, which sets url and source for that tile and sends both as extras
 * under the URL and SOURCE keys. Pressing the keyboard's search action sends the typed text as the
 * address, with a fixed source tag. The search text next to the box only shows a toast.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.web_model.X5WebViewActivity;

public class WebActivity extends BaseActivity {

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.tv_search)
	TextView tvSearch;

	/**
	 * Written by the matching case in onClick just before being sent; between clicks they keep the
	 * last tile's values.
	 */
	private String url;
	private String source;

	/**
	 * Keys for the address and the source tag in the extras Bundle passed to X5WebViewActivity.
	 */
	public static String URL = "url";
	public static String SOURCE = "source";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// initView uses etSearch and tvSearch, which WebActivity_ViewBinding must already have
		// assigned; otherwise setting the listeners fails on null.
		initView();
	}

	private void initView() {
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows a string resource message and nothing else; a search starts only from the
				// keyboard action.
				ToastUtil.showShortTimeMsg(getString(R.string.developing1));
			}
		});
		etSearch.setOnEditorActionListener((view, actionId, event) -> {
			// Only the search IME action is handled; any other action returns false, so the
			// editor's default handling runs.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Input that is empty or only whitespace is consumed by returning true and starts
				// nothing. For "  abc " the check sees "abc" and goes on, but the untrimmed text
				// is what gets sent.
				if (etSearch.getText().toString().trim().equals("")) {
					return true;
				}
				// Clears focus and hides the keyboard before starting the next activity.
				etSearch.clearFocus();
				UIUtils.hideInput(this, etSearch);
				Intent intent = new Intent(WebActivity.this, X5WebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(URL, etSearch.getText().toString());
				bundle.putString(SOURCE, "bilibili");
				intent.putExtras(bundle);
				startActivity(intent);
				return true;
			}
			return false;
		});
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();
		// White status and navigation bars with dark icons. fitsSystemWindows keeps content clear
		// of the system bars, and keyboardEnable(false) leaves keyboard handling to the window's
		// own settings.
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.white)
				.navigationBarColor(R.color.white)
				.statusBarDarkFont(true)
				.navigationBarDarkIcon(true)
				.keyboardEnable(false)
				.init();
	}

	/**
	 * The eight tile ids share this handler; their clicks arrive through the listeners set in
	 * WebActivity_ViewBinding.
	 */
	@OnClick({R.id.iv_bili, R.id.iv_youku, R.id.ll_movie_lineage,
			R.id.iv_tencent, R.id.iv_iqiyi, R.id.ll_movie_watch, R.id.ll_movie_1905, R.id.iv_360})
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, X5WebViewActivity.class);
		// Each case picks an address and a source tag; the tag need not match the view id, e.g.
		// ll_movie_1905 sends "movie1905".
		switch (view.getId()) {
			// 哔哩哔哩
			case R.id.iv_bili:
				url = "https://www.bilibili.com/";
				source = "bilibili";
				break;
			// 爱奇艺
			case R.id.iv_iqiyi:
				url = "https://www.iqiyi.com/";
				source = "aiqiyi";
				break;
			// 优酷
			case R.id.iv_youku:
				url = "https://www.youku.com/";
				source = "youku";
				break;
			// 腾讯视频
			case R.id.iv_tencent:
				url = "https://v.qq.com/";
				source = "tencent";
				break;
			// Movie Lineage
			case R.id.ll_movie_lineage:
				url = "http://films-b.example/";
				source = "movieLineage";
				break;
			case R.id.ll_movie_watch:
				url = "http://films-c.example";
				source = "movieWatch";
				break;
			case R.id.ll_movie_1905:
				url = "https://3g.163.com/touch/video/#adaptation=pc";
				source = "movie1905";
				break;
			// 360 电影
			case R.id.iv_360:
				url = "http://films-a.example/";
				source = "movie360";
				break;
		}

		// Both values go into one Bundle attached as extras, keyed by URL and SOURCE.
		Bundle bundle = new Bundle();
		bundle.putString(URL, url);
		bundle.putString(SOURCE, source);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}

/*
 * Loads one bundled HTML page into a WebView. The page is chosen by the TYPE name passed as the
 * "type" extra, and the title comes from that TYPE's string resource. A WebChromeClient sends load
 * progress to the progress bar and hides the bar at 100.
 */
package com.velnovex.shijian.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityUserAgreementBinding;

/**
 * 用户协议 / 隐私政策：显示随应用发布的 assets 文档。
 */
public class UserAgreementActivity extends BaseActivity<ActivityUserAgreementBinding> {

    /**
     * Each constant pairs an android_asset URL with a title string resource. start sends name()
     * and initView maps it back with valueOf.
     */
    public enum TYPE {
        USER_AGREEMENT("file:///android_asset/user_agreement.html", R.string.me_user_agreement),
        PRIVACY_POLICY("file:///android_asset/privacy_policy.html", R.string.me_privacy);

        public final String url;
        public final int title;

        TYPE(String url, int title) {
            this.url = url;
            this.title = title;
        }
    }

    public static void start(Activity activity, TYPE type) {
        activity.startActivity(new Intent(activity, UserAgreementActivity.class).putExtra("type", type.name()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // valueOf throws if the extra is missing or names no constant, so this screen must be
        // opened through start.
        TYPE type = TYPE.valueOf(getIntent().getStringExtra("type"));
        binding.btnBack.setOnClickListener(v -> finish());
        binding.tvTitle.setText(type.title);
        // Setting a WebViewClient keeps link loads inside this WebView instead of handing them to
        // another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progress.setProgress(newProgress);
                binding.progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        binding.webView.loadUrl(type.url);
    }
}

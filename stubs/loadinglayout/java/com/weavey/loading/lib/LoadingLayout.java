// Stand-in for the com.weavey.loading LoadingLayout library: a FrameLayout that shows its content or an empty/error/no-network/loading page.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    private final LinearLayout statePage;
    private final ProgressBar progressBar;
    private final TextView stateText;
    private final Button reloadButton;
    private String errorText = "加载失败，请稍后重试";
    private OnReloadListener onReloadListener;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        statePage.setClickable(true);
        progressBar = new ProgressBar(context);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setPadding(0, 24, 0, 24);
        reloadButton = new Button(context);
        reloadButton.setText("点击重试");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) onReloadListener.onReload(v);
            }
        });
        statePage.addView(progressBar);
        statePage.addView(stateText);
        statePage.addView(reloadButton);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setStatus(status);
    }

    /** Success shows the content children; the other states hide them behind the state page. */
    public void setStatus(int status) {
        this.status = status;
        if (statePage.getParent() == null) {
            addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        boolean success = status == Success;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statePage) child.setVisibility(success ? VISIBLE : GONE);
        }
        statePage.setVisibility(success ? GONE : VISIBLE);
        progressBar.setVisibility(status == Loading ? VISIBLE : GONE);
        reloadButton.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        switch (status) {
            case Empty:
                stateText.setText("暂无数据");
                break;
            case Error:
                stateText.setText(errorText);
                break;
            case No_Network:
                stateText.setText("无网络连接，请检查您的网络");
                break;
            case Loading:
                stateText.setText("加载中...");
                break;
            default:
                break;
        }
    }

    public void setErrorText(String text) {
        errorText = text;
        if (status == Error) stateText.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }
}

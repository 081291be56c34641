/*
 * Fills in a title bar that the activity's own layout supplies. Each call looks up the back image,
 * title text, right-hand text and the left and add images by id. Every public initHeader overload
 * passes into one private seven-argument method and fills in defaults for what it omits, while
 * initHeaderPic sets up the image version of the bar separately. Besides the activity, the only
 * state is needAskingCancelling, which is read when the back button is clicked, not when the
 * header is built. All methods assume the activity's content view with these ids is already set,
 * since findViewById returns null otherwise.
 */
package com.beldetor.business.util.help;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.library.util.Utils;

public class CWActivityHeaderHelper {
    // 在标准的标题栏中使用

    private Activity activity;

    // 取消提醒
    private boolean needAskingCancelling = false;

    /**
     * Leaves needAskingCancelling false, so the default back button goes back without asking.
     */
    public CWActivityHeaderHelper(Activity activity) {
        this.activity = activity;
    }

    public CWActivityHeaderHelper(Activity activity, boolean needAskingCancelling) {
        this.activity = activity;
        this.needAskingCancelling = needAskingCancelling;
    }

    public boolean isNeedAskingCancelling() {
        return needAskingCancelling;
    }

    /**
     * Takes effect even after initHeader has run, because the default back listener reads the flag
     * on every click.
     */
    public void setNeedAskingCancelling(boolean needAskingCancelling) {
        this.needAskingCancelling = needAskingCancelling;
    }

    private void initHeader(final String title, boolean isShowBack, boolean isShowRight, String rightText,
                            OnClickListener rightListener, OnClickListener backListener) {
        // Passes false for isFaseDoubleClick, so the right listener is attached without the
        // double-click guard.
        initHeader(title, isShowBack, isShowRight, rightText, false, rightListener, backListener);
    }

    private void initHeader(final String title, boolean isShowBack, boolean isShowRight, String rightText, boolean isFaseDoubleClick,
                            OnClickListener rightListener, OnClickListener backListener) {

        //返回键设置
        ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
        // Visibility is set both ways here, unlike initHeaderPic, so a back button hidden by an
        // earlier call is shown again.
        if (!isShowBack) {
            ivTitleBack.setVisibility(View.GONE);
        } else {
            ivTitleBack.setVisibility(View.VISIBLE);
        }
        // A null backListener installs the default behaviour; a caller's listener replaces it
        // completely, cancel confirmation included.
        if (backListener == null) {
            ivTitleBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (needAskingCancelling) {
                        // The title goes inside the question, between the prompt text and
                        // newlines; only okAlert goes back, and cancelling the dialog leaves the
                        // screen as it is.
                        Utils.fullAlert(activity, "\n是否取消" + title + "\n", new Utils.AlertFullCallback() {
                            @Override
                            public void okAlert() {
                                activity.onBackPressed();
                            }

                            @Override
                            public void cancelAlert() {
                            }
                        });
                    } else {
                        activity.onBackPressed();
                    }
                }
            });
        } else {
            ivTitleBack.setOnClickListener(backListener);
        }

        //标题设置
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        //右边的按钮设置
        TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
        if (isShowRight) {
            tvTitleRight.setVisibility(View.VISIBLE);
            if (!"".equals(rightText)) {
                tvTitleRight.setText(rightText);
            } else {
                tvTitleRight.setText("");
            }
            // With a null rightListener nothing is attached, so a listener set by an earlier call
            // stays on the view.
            if (rightListener != null) {
                if (isFaseDoubleClick) {
                    final OnClickListener listener = rightListener;
                    tvTitleRight.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click is passed on only when Utils.isFastDoubleClick returns
                            // false for this view, so a tap it counts as too quick is dropped.
                            if (!Utils.isFastDoubleClick(view)) {
                                listener.onClick(view);
                            }
                        }
                    });
                } else {
                    tvTitleRight.setOnClickListener(rightListener);
                }
            }
        } else {
            // This branch runs for every public overload that takes no rightText, because they all
            // pass isShowRight false.
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    public void initHeader(String title, boolean isShowBack, String rightText,
                           OnClickListener rightListener, OnClickListener backListener) {
        initHeader(title, isShowBack, true, rightText, rightListener, backListener);
    }

    public void initHeader(String title, boolean isShowBack, String rightText, boolean isFaseDoubleClick,
                           OnClickListener rightListener, OnClickListener backListener) {
        initHeader(title, isShowBack, true, rightText, isFaseDoubleClick, rightListener, backListener);
    }

    public void initHeader(String title, boolean isShowBack, String rightText,
                           OnClickListener rightListener) {
        initHeader(title, isShowBack, true, rightText, rightListener, null);
    }

    public void initHeader(String title, boolean isShowBack, String rightText, boolean isFastDoubleClick,
                           OnClickListener rightListener) {
        initHeader(title, isShowBack, true, rightText, isFastDoubleClick, rightListener, null);
    }

    public void initHeader(String title, boolean isShowBack) {
        initHeader(title, isShowBack, false, null, null, null);
    }

    public void initHeader(String title, boolean isShowBack, OnClickListener backListener) {
        initHeader(title, isShowBack, false, null, null, backListener);
    }

    public void initHeaderPic(String title, boolean isShowBack, boolean isShowLeft,
                              boolean isShowAdd, OnClickListener leftListener, OnClickListener addListener) {
        initHeaderPic(title, isShowBack, isShowLeft, isShowAdd, -1, leftListener, addListener);
    }

    public void initHeaderPic(String title, boolean isShowBack, boolean isShowLeft,
                              boolean isShowAdd, int addBackResourceId, OnClickListener leftListener, OnClickListener addListener) {

        ImageView ivTitleBack = (ImageView) activity.findViewById(R.id.ivTitleBack);
        // The back button is only ever hidden here, never made visible, so it keeps whatever
        // visibility the layout or an earlier call gave it.
        if (!isShowBack) {
            ivTitleBack.setVisibility(View.GONE);
        }
        // Unlike initHeader, back always calls finish() directly, skipping onBackPressed and
        // ignoring needAskingCancelling.
        ivTitleBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        //标题设置
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        //右边的按钮设置
        TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
        tvTitleRight.setVisibility(View.GONE);

        ImageView ivLeft = (ImageView) activity.findViewById(R.id.ivLeft);
        ImageView ivAdd = (ImageView) activity.findViewById(R.id.ivAdd);
        // A false flag leaves the image's current visibility as it is rather than hiding it; the
        // same holds for the add image.
        if (isShowLeft) {
            ivLeft.setVisibility(View.VISIBLE);
            ivLeft.setOnClickListener(leftListener);
        }
        if (isShowAdd) {
            ivAdd.setVisibility(View.VISIBLE);
            // Only a positive id replaces the background; the -1 passed by the shorter overload
            // keeps the existing one.
            if (addBackResourceId > 0) {
                ivAdd.setBackgroundResource(addBackResourceId);
            }
            ivAdd.setOnClickListener(addListener);
        }
    }

    public void initHeaderPic(String title, boolean isShowBack, boolean isShowAdd, OnClickListener addListener) {
        // Passes isShowLeft false and no left listener, so the left image is left as the layout
        // has it.
        initHeaderPic(title, isShowBack, false, isShowAdd, null, addListener);
    }

    public void setTitle(String title) {
        TextView tvTitle = (TextView) activity.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    public TextView getRightTextView() {
        TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
        return tvTitleRight;
    }

    public void setRightText(String rightText) {
        TextView tvTitleRight = (TextView) activity.findViewById(R.id.tvTitleRight);
        tvTitleRight.setText(rightText);
    }
}

/*
 * Overlays a target view with state screens for loading, no network, failure and no data, plus any
 * custom views, and switches between them and the real content. The constructor picks one of two
 * modes from the lowercased name of the target's class or its direct superclass. For list, grid
 * and expandable list views, the state container is added beside the list as its empty view. For
 * linear, relative, frame and scroll layouts, the target is moved into a ViewSwitcher at its old
 * index, with the container as child 0 and the content as child 1. show(String) makes only the
 * views with the matching tag visible, and show(int, boolean, boolean) chooses that tag from the
 * data count, loading state, network and error flag.
 */
package com.beldetor.library.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.beldetor.library.R;
import com.beldetor.library.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class DynamicBox {
    /**
     * Tags set on each default view; show and setClickListener find views by matching these
     * strings.
     */
    private final String TAG_INTERNET_OFF = "INTERNET_OFF";
    private final String TAG_LOADING_CONTENT = "LOADING_CONTENT";
    private final String TAG_EXCEPTION = "EXCEPTION";
    private final String TAG_NO_DATA = "TAG_NO_DATA";

    private ImageView ivNoDataImg;//无数据状态图标
    private TextView tvNoDataDesc;//无数据状态的文案描述

    /**
     * Matched against the simple names of the target's class and its direct superclass, e.g.
     * CWNoScrollGridView passes through its superclass name "gridview"; deeper subclasses match
     * neither name.
     */
    private final String[] mSupportedAbsListViews = {"listview",
            "gridview",
            "expandablelistview"};
    private final String[] mSupportedViews = {"linearlayout",
            "relativelayout",
            "framelayout",
            "scrollview"};
    private View mTargetView;
    private Context mContext;
    private View.OnClickListener mClickListener;
    private LayoutInflater mInflater;
    /**
     * Holds every default and custom state view: in list mode it is the list's empty view, in
     * layout mode it is switcher child 0.
     */
    private RelativeLayout mContainer;
    /**
     * Fixed order: 0 no network, 1 loading, 2 failure, 3 no data; the set...Message methods read
     * these positions.
     */
    private ArrayList<View> mDefaultViews;
    private ArrayList<View> mCustomViews;
    /**
     * Stays null in list mode, which is why show and hideAll check it.
     */
    private ViewSwitcher mSwitcher;

    /**
     * 描述：构造方法
     */
    public DynamicBox(Context context, int layoutRel, View.OnClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
        // The context must be an Activity; any other Context throws ClassCastException here.
        mInflater = ((Activity) mContext).getLayoutInflater();
        // Inflated without a parent, so setup ends by making the switcher or a wrapping frame the
        // activity's content view.
        mTargetView = mInflater.inflate(layoutRel, null, false);
        mContainer = new RelativeLayout(mContext);
        mCustomViews = new ArrayList<>();
        mDefaultViews = new ArrayList<>();
        // Runs last because it needs the inflater, container and both lists already set.
        checkSupportedViewType();
    }

    /**
     * 描述：构造方法
     */
    public DynamicBox(Context context, View layout, View.OnClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
        mInflater = ((Activity) mContext).getLayoutInflater();
        mTargetView = layout;
        mContainer = new RelativeLayout(mContext);
        mCustomViews = new ArrayList<>();
        mDefaultViews = new ArrayList<>();
        checkSupportedViewType();
    }

    /**
     * 动态更新无数据状态时的图片
     *
     * @param resId
     */
    public void setNoDataImageView(int resId) {
        if (ivNoDataImg != null) {
            ivNoDataImg.setImageResource(resId);
        }
    }

    /**
     * 描述：Checks the type of view that will be managed by DynamicBox
     */
    private void checkSupportedViewType() {
        Class supportedClass = mTargetView.getClass();
        Class superClass = supportedClass.getSuperclass();
        // Keeps the text after the last dot, lowercased, e.g. android.widget.ListView gives
        // "listview".
        String supportedView = supportedClass.getName().substring(supportedClass
                .getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());
        String superView = superClass.getName().substring(superClass
                .getName().lastIndexOf(".") + 1).toLowerCase(Locale.getDefault());

        if (Arrays.asList(mSupportedAbsListViews).contains(supportedView) ||
                Arrays.asList(mSupportedAbsListViews).contains(superView)) {
            initializeAbsListView();
        } else if (Arrays.asList(mSupportedViews).contains(supportedView) ||
                Arrays.asList(mSupportedViews).contains(superView)) {
            initializeViewContainer();
        } else {
            // The message names the superclass, not the target's own class.
            throw new IllegalArgumentException("TargetView type [" + superView + "] is not supported !");
        }
    }

    /**
     * 描述：Initialize a standard Google support view type
     */
    private void initializeViewContainer() {
        setDefaultViews();

        mSwitcher = new ViewSwitcher(mContext);
        int originalViewIndex;
        ViewGroup parentView;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mSwitcher.setLayoutParams(params);
        parentView = (ViewGroup) mTargetView.getParent();

        Clonner clon = new Clonner(mTargetView);

        if (parentView != null) {
            // The index is read before removal so the switcher takes the target's exact place
            // among its siblings.
            originalViewIndex = parentView.indexOfChild(mTargetView);
            parentView.removeView(mTargetView);
        } else {
            originalViewIndex = 0;
        }
        mSwitcher.addView(mContainer, 0);
        // Child 1 is the target view itself, not a copy.
        mSwitcher.addView(clon.getmView(), 1);
        // Content shows first; show moves to child 0 and hideAll moves back to child 1.
        mSwitcher.setDisplayedChild(1);

        if (parentView != null) {
            parentView.addView(mSwitcher, originalViewIndex);
        } else {
            ((Activity) mContext).setContentView(mSwitcher);
        }
    }

    /**
     * 描述：Add default view for ViewSwitcher
     */
    private void setDefaultViews() {
        View noNetworkView = initView(R.layout.view_no_network, TAG_INTERNET_OFF);
        View loadingView = initView(R.layout.view_loading, TAG_LOADING_CONTENT);
        View failureView = initView(R.layout.view_failure, TAG_EXCEPTION);
        View noDataView = initView(R.layout.view_no_data, TAG_NO_DATA);
        // These positions are what the set...Message methods read by index.
        mDefaultViews.add(0, noNetworkView);
        mDefaultViews.add(1, loadingView);
        mDefaultViews.add(2, failureView);
        mDefaultViews.add(3, noDataView);

        noNetworkView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        failureView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mContainer.setLayoutParams(params);
        // The add order differs from the list order; because all of these views start GONE, only
        // their drawing order is affected.
        mContainer.addView(loadingView);
        mContainer.addView(noNetworkView);
        mContainer.addView(failureView);
        mContainer.addView(noDataView);
    }

    /**
     * 描述：Initialize the AbsListView option
     */
    private void initializeAbsListView() {
        setDefaultViews();

        AbsListView absListView = (AbsListView) mTargetView;
        absListView.setVisibility(View.GONE);
        // A list without a parent is wrapped in a frame that becomes the activity content view.
        // The container is added beside it as the list's empty
        // view, and AbsListView shows it whenever the adapter is empty. No switcher is created in
        // this mode.
        ViewGroup parentView = (ViewGroup) absListView.getParent();
        if (parentView == null) {
            parentView = new FrameLayout(mContext);
            parentView.addView(absListView);
            ((Activity) mContext).setContentView(parentView);
        }

        if (mContainer != null) {
            parentView.addView(mContainer);

            absListView.setEmptyView(mContainer);
        } else {
            throw new IllegalArgumentException("mContainer is null !");
        }
    }

    public void showLoadingLayout() {
        show(TAG_LOADING_CONTENT);
    }

    public void showInternetOffLayout() {
        show(TAG_INTERNET_OFF);
    }

    public void showExceptionLayout() {
        show(TAG_EXCEPTION);
    }

    public void showNoDataLayout() {
        show(TAG_NO_DATA);
    }

    public void showCustomView(String customView) {
        show(customView);
    }

    public void hideAll() {
        // Copied so that custom views can be added without changing mDefaultViews.
        ArrayList<View> views = new ArrayList<>(mDefaultViews);
        views.addAll(mCustomViews);

        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        // In layout mode this brings back the real content; in list mode only the visibility of
        // the container's children changes.
        if (mSwitcher != null) {
            mSwitcher.setDisplayedChild(1);
        }
    }

    private void show(String viewType) {
        ArrayList<View> views = new ArrayList<>(mDefaultViews);
        views.addAll(mCustomViews);

        for (View view : views) {
            // Views with no tag or another tag are hidden; an unknown type hides every state view,
            // while the switcher still moves to the container.
            if (view.getTag() == null || !view.getTag().toString().equals(viewType)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
        // Switches to the container only while the content child is displayed.
        if (mSwitcher != null && mSwitcher.getDisplayedChild() != 0) {
            mSwitcher.setDisplayedChild(0);
        }
    }

    private View initView(int layout, String field) {
        // Inflated without a root, so the layout root's layout_ attributes are dropped and the
        // container's defaults apply.
        View view = mInflater.inflate(layout, null, false);
        view.setTag(field);
        view.setVisibility(View.GONE);

        View targetBtn = null;
        // Only the image in each state view gets the click listener; the loading view gets none.
        if (field.equals(TAG_EXCEPTION)) {
            targetBtn = view.findViewById(R.id.ivFailureImg);
        } else if (field.equals(TAG_LOADING_CONTENT)) {
            // 加载中视图没有可点击的图标
        } else if (field.equals(TAG_NO_DATA)) {
            targetBtn = view.findViewById(R.id.ivNoDataImg);
            // Kept so that setNoDataImageView can change the image later.
            ivNoDataImg = (ImageView) targetBtn;
            tvNoDataDesc = (TextView) view.findViewById(R.id.tvNoDataDesc);
        } else if (field.equals(TAG_INTERNET_OFF)) {
            targetBtn = view.findViewById(R.id.ivNoNetworkImg);
        }
        if (targetBtn != null) {
            targetBtn.setOnClickListener(mClickListener);
        }

        return view;
    }

    /**
     * 描述：Update default loading message
     *
     * @param message input message
     */
    public void setLoadingMessage(String message) {
        // Index 1 is the loading view placed by setDefaultViews; the other setters use indexes 0,
        // 2 and 3 in the same way.
        View view = mDefaultViews.get(1);
        TextView tvLoadingDesc = (TextView) view.findViewById(R.id.tvLoadingDesc);
        tvLoadingDesc.setText(message);
    }

    /**
     * 描述：Update default internet message
     *
     * @param message input message
     */
    public void setInternetOffMessage(String message) {
        View view = mDefaultViews.get(0);
        TextView tvNoNetworkDesc = (TextView) view.findViewById(R.id.tvNoNetworkDesc);
        tvNoNetworkDesc.setText(message);
    }

    /**
     * 描述：Update default exception message
     *
     * @param message input message
     */
    public void setOtherExceptionMessage(String message) {
        View view = mDefaultViews.get(2);
        TextView tvFailureDesc = (TextView) view.findViewById(R.id.tvFailureDesc);
        tvFailureDesc.setText(message);
    }

    /**
     * 描述：Update default no data message
     *
     * @param message input message
     */
    public void setNoDataMessage(String message) {
        // Looks the text view up again; it is the same view initView stored in tvNoDataDesc.
        View view = mDefaultViews.get(3);
        TextView tvNoDataDesc = (TextView) view.findViewById(R.id.tvNoDataDesc);
        tvNoDataDesc.setText(message);
    }

    /**
     * Update default clickListener
     *
     * @param clickListener
     */
    public void setClickListener(View.OnClickListener clickListener) {
        // Rebinds only the images of the default views; views from addCustomView keep whatever
        // listeners they had.
        mClickListener = clickListener;

        View targetBtn;
        for (View view : mDefaultViews) {
            targetBtn = null;
            Object tag = view.getTag();
            // Every default view carries a String tag from initView, so tag is not null here.
            if (tag.equals(TAG_EXCEPTION)) {
                targetBtn = view.findViewById(R.id.ivFailureImg);
            } else if (tag.equals(TAG_LOADING_CONTENT)) {
                // 加载中视图没有可点击的图标
            } else if (tag.equals(TAG_NO_DATA)) {
                targetBtn = view.findViewById(R.id.ivNoDataImg);
            } else if (tag.equals(TAG_INTERNET_OFF)) {
                targetBtn = view.findViewById(R.id.ivNoNetworkImg);
            }

            if (targetBtn != null) {
                targetBtn.setOnClickListener(mClickListener);
            }
        }
    }

    /**
     * Add a custom view in the container
     *
     * @param view        input view
     * @param customField Set some tag to get it, you can then use showCustomView(String customField)
     */
    public void addCustomView(View view, String customField) {
        // The tag is the key later passed to showCustomView; a tag equal to a default tag makes
        // both views show together.
        view.setTag(customField);
        view.setVisibility(View.GONE);
        mCustomViews.add(view);
        mContainer.addView(view);
    }

    /**
     * Holds a reference to the given view; nothing is copied.
     */
    private class Clonner {
        private View mView;

        /**
         * 构造方法
         *
         * @param view
         */
        public Clonner(View view) {
            setmView(view);
        }

        public View getmView() {
            return mView;
        }

        public void setmView(View mView) {
            this.mView = mView;
        }
    }

    /**
     * 描述：根据数据情况显示结果
     *
     * @param count       数据量
     * @param isLoading   是否正在加载
     * @param isExceptiom 是否发生异常
     */
    public void show(int count, boolean isLoading, boolean isExceptiom) {
        // Order of checks: any count above 0 hides the states; otherwise loading comes first, then
        // no network, then the error flag, then no data. E.g. count 0, not loading, network up and
        // isExceptiom false shows the no-data view.
        if (count <= 0) {
            //没有数据
            if (isLoading == true) {
                //当数据加载中
                showLoadingLayout();
            } else {
                //当数据加载结束
                if (!DeviceUtils.networkIsAvailable(mContext)) {//没网络时
                    showInternetOffLayout();
                } else if (isExceptiom) {//异常情况
                    showExceptionLayout();
                } else {
                    showNoDataLayout();
                }
            }
        } else {
            //有数据
            hideAll();
        }
    }

}

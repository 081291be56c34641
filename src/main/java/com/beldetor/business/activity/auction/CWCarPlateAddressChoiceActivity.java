/*
 * Lets the user pick car-plate provinces and, within each, cities, then returns the picks to the
 * caller. The province list loads at start. Tapping a province makes it the only selected row and
 * loads its cities into a second panel whose list begins with an added "全部" entry. City taps keep
 * selectedPlateAddressList in step: each province appears once and holds its chosen cities in its
 * child list, and choosing "全部" drops the other cities while choosing a city drops "全部". The
 * confirm button sends the list back under "plateAddressList", and a rightward swipe over the city
 * list slides the panel away.
 */
package com.beldetor.business.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWCarPlateAddressAdapter;
import com.beldetor.business.adapter.auction.CWCarPlateAddressChildAdapter;
import com.beldetor.business.entity.common.CWCarPlateAddress;
import com.beldetor.business.entity.common.CWCarPlateAddressChild;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.help.CommonInfoHelper;
import com.beldetor.library.util.AnimationUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 车牌地址添加
 */
public class CWCarPlateAddressChoiceActivity extends Activity implements View.OnTouchListener {
    /**
     * Loads province and city lists asynchronously. It is created in onCreate after initLayout and
     * before initFirstLayout, which uses it at once.
     */
    private CommonInfoHelper commonInfoHelper;

    private RecyclerView rvFirst, rvSecond;
    private LinearLayout llSecond;
    private CWCarPlateAddressAdapter firstAdapter;
    private LinearLayoutManager firstLineManager;
    private CWCarPlateAddressChildAdapter secondAdapter;
    private LinearLayoutManager secondLineManager;
    /**
     * Working result, with one entry per province ID, each holding its chosen cities in its child
     * list. It is seeded from the caller's intent, so earlier picks show as selected and are kept
     * on confirm.
     */
    private List<CWCarPlateAddress> selectedPlateAddressList;
    /**
     * Row index of the last province tap that passed the ID check; -1 until then.
     */
    private int clickFirstPosition = -1;
    /**
     * Province whose cities are shown; city taps file their selections under it. It is null after
     * a tap on a row with an ID of 0 or less, and then city taps change only the on-screen marks.
     */
    private CWCarPlateAddress clickCarPlateAddress;
    /* 最小的拖动距离 */
    private final int minActionRangeX = 20;
    /* 最后的坐标 */
    private int currX, currY, lastX, lastY;
    /* 抬起时是否为横向拖动 */
    private boolean isIntercepted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_car_plate_address_choice);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("plateAddressList")) {
            // Unchecked cast: the caller must put a serializable List of CWCarPlateAddress under
            // this key.
            selectedPlateAddressList = (List<CWCarPlateAddress>) intent.getSerializableExtra("plateAddressList");
        }

        // Views must be found first, because initFirstLayout hides llSecond and wires rvFirst.
        initLayout();
        // Must exist before initFirstLayout, which requests the provinces through it.
        commonInfoHelper = new CommonInfoHelper(this);

        CWActivityHeaderHelper helper = new CWActivityHeaderHelper(this);
        helper.initHeader("添加车牌", true, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitChoose();
            }
        });

        initFirstLayout();
    }

    private void initLayout() {
        Intent intent = getIntent();

        rvFirst = (RecyclerView) findViewById(R.id.rvFirst);
        rvSecond = (RecyclerView) findViewById(R.id.rvSecond);
        llSecond = (LinearLayout) findViewById(R.id.llSecond);

    }

    /**
     * On the first call it builds the province list and its tap handler. On any later call it only
     * empties the rows. Either way it then requests the provinces again.
     */
    private void initFirstLayout() {
        // The city panel stays hidden until a province is tapped.
        llSecond.setVisibility(View.GONE);

        if (firstAdapter == null) {
            firstLineManager = new LinearLayoutManager(this);
            rvFirst.setLayoutManager(firstLineManager);
            rvFirst.addItemDecoration(new BootomSpaceItemDecoration(1));

            firstAdapter = new CWCarPlateAddressAdapter(new ArrayList<>(), this);
            rvFirst.setAdapter(firstAdapter);
            firstAdapter.setOnItemClickLitener(new CWCarPlateAddressAdapter.OnItemClickLitener() {
                @Override
                public void OnItemClick(View view, int position, int id) {
                    clickCarPlateAddress = null;
                    // Rows with a province ID of 0 or less ignore the tap and leave no current
                    // province.
                    if (firstAdapter.getItems().get(position).getProvinceID() <= 0) {
                        return;
                    } else {
                        clickCarPlateAddress = firstAdapter.getItems().get(position);
                    }

                    clickFirstPosition = position;

                    /* 如果已经是选中状态 */
                    if (firstAdapter.getItems().get(position).isSelected()) {
                        // Tapping the already selected province only shows the panel again, for
                        // instance after a swipe hid it, and does not reload the cities.
                        llSecond.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Single selection: with 5 rows and a tap on row 2, rows 0, 1, 3 and 4 become
                    // unselected and row 2 becomes selected.
                    for (int i = 0; i < firstAdapter.getItems().size(); i++) {
                        if (i == position) {
                            firstAdapter.getItems().get(i).setSelected(true);
                        } else {
                            firstAdapter.getItems().get(i).setSelected(false);
                        }
                    }

                    firstAdapter.notifyDataSetChanged();
                    initSecondLayout(firstAdapter.getItems().get(position).getProvinceID());
                }

                @Override
                public void OnItemLongClick(View view, int position) {

                }
            });
        } else {
            firstAdapter.getItems().clear();
            firstAdapter.notifyDataSetChanged();
        }

        commonInfoHelper.getCarPlateAddress(new CommonInfoHelper.CommonCallback<List<CWCarPlateAddress>>() {
            @Override
            public void report(ResponseInfo<List<CWCarPlateAddress>> response) {
                // A null response or an empty result leaves the current rows as they are.
                if (response == null || !Utils.listIsValid(response.result))
                    return;

                firstAdapter.getItems().clear();

                for (int index = 0; index < response.result.size(); index++) {
                }

                firstAdapter.getItems().addAll(response.result);
                firstAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the city panel and builds its list and tap handler once. Each call then clears the
     * rows and requests the cities of provinceId.
     */
    private void initSecondLayout(final int provinceId) {
        llSecond.setVisibility(View.VISIBLE);

        if (secondAdapter == null) {
            secondLineManager = new LinearLayoutManager(this);
            rvSecond.setLayoutManager(secondLineManager);
            rvSecond.addItemDecoration(new BootomSpaceItemDecoration(1));

            secondAdapter = new CWCarPlateAddressChildAdapter(new ArrayList<>(), this);
            rvSecond.setAdapter(secondAdapter);
            secondAdapter.setOnItemClickLitener(new CWCarPlateAddressChildAdapter.OnItemClickLitener() {
                @Override
                public void OnItemClick(View view, int position, int id) {
                    // Rows with a province ID of 0 or less ignore taps.
                    if (secondAdapter.getItems().get(position).getProvinceID() <= 0) {
                        return;
                    }

                    boolean allCity = secondAdapter.getItems().get(position).getCityName().equals("全部");
                    boolean isSelected = secondAdapter.getItems().get(position).isSelected();
                    /* 如果是选中的再次点击，就是取消选中 */
                    if (isSelected) {
                        secondAdapter.getItems().get(position).setSelected(false);
                        secondAdapter.notifyItemChanged(position);
                    } else {
                        // Picking "全部" keeps only rows named "全部" selected.
                        if (allCity) {
                            /* 如果是选择 全部城市，就只保留“全部”为选中 */
                            for (int index = 0; index < secondAdapter.getItems().size(); index++) {
                                secondAdapter.getItems().get(index).setSelected(secondAdapter.getItems().get(index).getCityName().equals("全部"));
                            }
                            secondAdapter.notifyDataSetChanged();
                        } else {
                            // Picking a single city unselects the first "全部" row and keeps any
                            // other cities already chosen.
                            for (int index = 0; index < secondAdapter.getItems().size(); index++) {
                                if (secondAdapter.getItems().get(index).getCityName().equals("全部")) {
                                    secondAdapter.getItems().get(index).setSelected(false);//改为非选中
                                    break;
                                }
                            }
                            secondAdapter.getItems().get(position).setSelected(true);
                            secondAdapter.notifyDataSetChanged();
                        }

                    }

                    // Without a valid current province, only the on-screen marks change and the
                    // result list is left untouched.
                    if (clickCarPlateAddress == null || clickCarPlateAddress.getProvinceID() <= 0)
                        return;

                    /**先查看上层是否已经被加入集合中，没有就添加**/
                    if (!Utils.listIsValid(selectedPlateAddressList)) {
                        // A null or empty list is replaced with a fresh one before the search
                        // below.
                        selectedPlateAddressList = new ArrayList<>();
                    }

                    int selectedIndex = -1;
                    // Linear search by province ID. The first match wins, so each province is kept
                    // once.
                    for (int index1 = 0; index1 < selectedPlateAddressList.size(); index1++) {
                        if (selectedPlateAddressList.get(index1).getProvinceID().equals(clickCarPlateAddress.getProvinceID())) {
                            selectedIndex = index1;
                            break;
                        }
                    }

                    if (selectedIndex == -1) {
                        // The tapped province object itself is added, with its child list cleared
                        // so it holds only the cities picked here.
                        selectedPlateAddressList.add(clickCarPlateAddress);
                        selectedPlateAddressList.get(selectedPlateAddressList.size() - 1).setAddressChild(null);
                        selectedIndex = selectedPlateAddressList.size() - 1;
                    }

                    /**下层添加选中集合*/
                    if (selectedPlateAddressList.get(selectedIndex).getAddressChild() == null) {
                        selectedPlateAddressList.get(selectedIndex).setAddressChild(new ArrayList<>());
                    }

                    /**查询当前城市在已选集合中的位置**/
                    int selectedIndex2 = -1;
                    // Cities are matched by name within this province.
                    for (int index2 = 0; index2 < selectedPlateAddressList.get(selectedIndex).getAddressChild().size(); index2++) {
                        if (selectedPlateAddressList.get(selectedIndex).getAddressChild().get(index2).getCityName().equals(secondAdapter.getItems().get(position).getCityName())) {
                            selectedIndex2 = index2;
                            break;
                        }
                    }

                    /* 如果是选中的再次点击，就是取消选中 */
                    if (isSelected) {
                        // Deselecting removes the city's stored entry if one is found; nothing
                        // else changes.
                        if (selectedIndex2 != -1) {
                            selectedPlateAddressList.get(selectedIndex).getAddressChild().remove(selectedIndex2);
                        }
                    } else {
                        if (allCity) {
                            /* 如果是选择 全部城市，就把其它的都取消选中 */
                            for (int index3 = selectedPlateAddressList.get(selectedIndex).getAddressChild().size() - 1; index3 >= 0; index3--) {
                                if (!selectedPlateAddressList.get(selectedIndex).getAddressChild().get(index3).getCityName().equals("全部")) {
                                    selectedPlateAddressList.get(selectedIndex).getAddressChild().remove(index3);
                                }
                            }
                        } else {
                            for (int index3 = selectedPlateAddressList.get(selectedIndex).getAddressChild().size() - 1; index3 >= 0; index3--) {
                                if (selectedPlateAddressList.get(selectedIndex).getAddressChild().get(index3).getCityName().equals("全部")) {
                                    selectedPlateAddressList.get(selectedIndex).getAddressChild().remove(index3);
                                }
                            }
                        }
                        // The tapped city is then appended. Example: holding [A, B] and tapping
                        // "全部" leaves [全部]; holding [全部] and tapping C leaves [C].
                        selectedPlateAddressList.get(selectedIndex).getAddressChild().add(secondAdapter.getItems().get(position));
                    }
                }

                @Override
                public void OnItemLongClick(View view, int position) {

                }
            });
            // Swipe detection listens on the city list only.
            rvSecond.setOnTouchListener(this);
        } else {
            // Old cities are cleared at once, so the previous province's rows do not remain while
            // the request runs.
            secondAdapter.getItems().clear();
            secondAdapter.notifyDataSetChanged();
        }

        commonInfoHelper.getCarPlateAddress(provinceId, new CommonInfoHelper.CommonCallback<List<CWCarPlateAddress>>() {
            @Override
            public void report(ResponseInfo<List<CWCarPlateAddress>> response) {
                if (response == null || !Utils.listIsValid(response.result))
                    return;

                // Each returned province with a non-empty city list gets a "全部" row in front of
                // its cities. Provinces with no cities add no rows at all.
                for (CWCarPlateAddress carPlateAddress : response.result) {
                    if (!Utils.listIsValid(carPlateAddress.getAddressChild()))
                        continue;

                    /** 在城市列表最前面加入“全部”选项 **/
                    CWCarPlateAddressChild allAddressChild = new CWCarPlateAddressChild(carPlateAddress.getProvinceShort(), carPlateAddress.getProvinceID(), "全部", null,false);
                    if (carPlateAddress.getAddressChild() == null) {
                        carPlateAddress.setAddressChild(new ArrayList<>());
                    }
                    carPlateAddress.getAddressChild().add(0, allAddressChild);

                    // A row is marked selected when any stored province holds a city with the same
                    // province ID and name. As a result, earlier picks, including those passed in
                    // by the caller, appear ticked.
                    if (Utils.listIsValid(selectedPlateAddressList)) {
                        /* 判断是否已经有选中项了 */
                        for (CWCarPlateAddressChild cityId : carPlateAddress.getAddressChild()) {
                            for (int index3 = 0; index3 < selectedPlateAddressList.size(); index3++) {
                                if (selectedPlateAddressList.get(index3) != null && selectedPlateAddressList.get(index3).getProvinceID() > 0
                                        && Utils.listIsValid(selectedPlateAddressList.get(index3).getAddressChild())) {

                                    for (int cityIndex = 0; cityIndex < selectedPlateAddressList.get(index3).getAddressChild().size(); cityIndex++) {
                                        CWCarPlateAddressChild child = selectedPlateAddressList.get(index3).getAddressChild().get(cityIndex);
                                        if (child.getProvinceID() == cityId.getProvinceID() && child.getCityName().equals(cityId.getCityName())) {
                                            cityId.setSelected(true);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Appends rather than replaces, since the list was emptied before the request.
                    secondAdapter.getItems().addAll(carPlateAddress.getAddressChild());
                }

                secondAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the picks with RESULT_OK and closes. With nothing picked, it shows a toast and stays
     * open.
     */
    private void commitChoose() {
        if (!Utils.listIsValid(selectedPlateAddressList)) {
            Utils.toast(CWCarPlateAddressChoiceActivity.this, "你没有选择任何品牌或车系！");
            return;
        }

        Intent intent = new Intent();
        // Sent back under the same key it was read from, so the caller can pass it in again next
        // time.
        intent.putExtra("plateAddressList", (Serializable) selectedPlateAddressList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Watches touches on the city list. It returns false every time, so the list still scrolls and
     * receives its taps.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                currX = (int) event.getRawX();
                currY = (int) event.getRawY();
                // 判断是否是横向移动
                if (currX - lastX > minActionRangeX && Math.abs(currY - lastY) < minActionRangeX) {
                    // A new slide starts only if none is running, since MOVE events keep arriving
                    // through the gesture.
                    if (v.getId() == R.id.rvSecond && (llSecond.getAnimation() == null || llSecond.getAnimation().hasEnded())) {
                        /* 移除滑动视图区域 */
                        TranslateAnimation translateAnimation = AnimationUtils.moveToViewRight();
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The panel is hidden only after the slide ends, so it stays
                                // visible while it moves. The next province tap shows it again.
                                llSecond.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        llSecond.startAnimation(translateAnimation);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Uses the coordinates of the last move event, not those of the lift itself.
                if (currX - lastX > minActionRangeX && Math.abs(currY - lastY) < minActionRangeX) {
                    isIntercepted = true;
                } else {
                    isIntercepted = false;
                }
                // The next gesture's start is reset on its own down event anyway.
                lastX = currX;
                lastY = currY;
                break;
        }
        return false;
    }

    /**
     * Adds bottomSpace pixels below each row as a gap; both lists use 1.
     */
    public class BootomSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpace;

        public BootomSpaceItemDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }
}

/*
 * Shows an auction car's photos in a two-column RecyclerView grid and opens a full-screen browser
 * when one is tapped. onCreateView reads the image base URL and an optional serialized "carImgs"
 * list from the arguments, and builds a caption list in the same order from each item's getItem1.
 * It then runs initLayout, which wires the adapter, the spacing decoration, the click handler and
 * the DynamicBox placeholder. The host can swap the photos later through the public
 * notifyDataSetChanged, which rebuilds the captions in the same order.
 */
package com.beldetor.business.fragment.auction;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.business.adapter.auction.CWAVDetailPhotosAdapter;
import com.beldetor.business.entity.auction.CWASDetailCarKeyValue;
import com.beldetor.business.view.photobrowser.PhotoBrowserActivity;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖详情-车辆图片Fragment
 */

public class CWAVDetailPhotosFragment extends Fragment {

    private boolean hasGetParams = false;

    private String imageSiteUrl;
    private List<CWASDetailCarKeyValue> carPhotos;

    private DynamicBox box;
    private LinearLayout llContent;
    private CWAVDetailPhotosAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Captions that line up with the photo list by position; built only when the list passes
     * Utils.listIsValid, and otherwise null until the public notifyDataSetChanged fills it.
     */
    private ArrayList<String> itemsIntro;

    public static CWAVDetailPhotosFragment newInstance(String imageSiteUrl) {

        CWAVDetailPhotosFragment fragment = new CWAVDetailPhotosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageSiteUrl", imageSiteUrl);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cw_fragment_av_detail_photos, container, false);

        if (getArguments() != null) {
            imageSiteUrl = getArguments().getString("imageSiteUrl");
            carPhotos = (List<CWASDetailCarKeyValue>) getArguments().getSerializable("carImgs");
        }
        // Falls back to an empty list when there are no arguments or no "carImgs", so the adapter
        // and the loops below never receive null.
        if (carPhotos == null) {
            carPhotos = new ArrayList<CWASDetailCarKeyValue>();
        }
        if (Utils.listIsValid(carPhotos)) {
            itemsIntro = new ArrayList<String>();
            for (CWASDetailCarKeyValue carPhoto : carPhotos) {
                itemsIntro.add(Utils.toString(carPhoto.getItem1()));
            }
        }
        initLayout(view);

        return view;
    }

    private void initLayout(View view) {

        llContent = (LinearLayout) view.findViewById(R.id.llContent);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The DynamicBox wraps llContent; its retry click shows the loading layout and then
        // re-runs the private notifyDataSetChanged check.
        box = new DynamicBox(getActivity(), llContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                box.showLoadingLayout();
                notifyDataSetChanged();
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        adapter = new CWAVDetailPhotosAdapter(carPhotos, imageSiteUrl, getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The span count 2 must match the GridLayoutManager's, or the column math in
        // GridSpacingItemDecoration puts the gaps in the wrong places.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpTpPx(10), true));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CWAVDetailPhotosAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position) {
                CWASDetailCarKeyValue item = adapter.getItems().get(position);
                String photoName = item.getItem2();
                browserPhotos(photoName);
            }
        });

        notifyDataSetChanged();
    }

    /**
     * Builds the URLs with the same Utils.getValidImagePath call that is applied to the clicked
     * name, so indexOf can match them. Items with a null or invalid getItem2 are skipped, so the
     * index counts only kept photos. Example: valid items a, b and c with a click on b give
     * "urlA|urlB|urlC" and index 1. If the clicked URL is not found, only the raw photo name is
     * sent, with index 0.
     */
    private void browserPhotos(String photoName) {
        List<String> photoStrArrayList = new ArrayList<>();
        for (CWASDetailCarKeyValue carPhoto : adapter.getItems()) {
            if (carPhoto != null && Utils.stringIsValid(carPhoto.getItem2())) {
                photoStrArrayList.add(Utils.getValidImagePath(getActivity(), imageSiteUrl + "car/pc/" + carPhoto.getItem2(), 1));
            }
        }
        int selectedIndex = photoStrArrayList.indexOf(Utils.getValidImagePath(getActivity(), imageSiteUrl + "car/pc/" + photoName, 1));
        StringBuffer photoStr = new StringBuffer();
        if (selectedIndex < 0) {
            photoStr.append(photoName);
            selectedIndex = 0;
        } else {
            for (int i = 0, length = photoStrArrayList.size(); i < length; i++) {
                if (i == length - 1) {
                    photoStr.append(photoStrArrayList.get(i));
                } else {
                    photoStr.append(photoStrArrayList.get(i) + "|");
                }
            }
        }
        startActivity(new Intent(getActivity(), PhotoBrowserActivity.class)
                .putExtra("imgUrls", photoStr.toString())
                .putExtra("itemsIntro", itemsIntro)
                .putExtra("selectedIndex", selectedIndex));
        photoStr.setLength(0);
    }

    /**
     * Refreshes the grid when the adapter's list passes Utils.listIsValid; otherwise the list size
     * goes to DynamicBox.show instead.
     */
    private void notifyDataSetChanged() {
        if (Utils.listIsValid(adapter.getItems())) {
            adapter.notifyDataSetChanged();
        } else {
            box.show(adapter.getItems().size(), false, false);
        }
    }

    /**
     * Replaces the adapter's items in place and rebuilds itemsIntro in the same order, using ""
     * for null entries so captions stay aligned with positions. Does nothing before onCreateView
     * (adapter is still null) or for a list that fails Utils.listIsValid, so an empty update never
     * clears the photos already shown.
     */
    public void notifyDataSetChanged(List<CWASDetailCarKeyValue> keyValues) {
        if (adapter != null && Utils.listIsValid(keyValues)) {
            adapter.getItems().clear();
            adapter.getItems().addAll(keyValues);
            itemsIntro = new ArrayList<String>();
            for (CWASDetailCarKeyValue carPhoto : keyValues) {
                itemsIntro.add(carPhoto == null ? "" : Utils.toString(carPhoto.getItem1()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10dp at density 2.625 is
     * 26.25px, giving 26.
     */
    public int dpTpPx(float dp) {
        double px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return (int) (px + 0.5);
    }

    /**
     * Splits one gap across the columns so every item keeps the same width. With includeEdge, 2
     * columns and a 20px spacing, column 0 gets left 20 and right 10, and column 1 gets left 10
     * and right 20. The outer edges thus get 20 and the middle gap 10+10. Only the first row gets
     * a top gap, while every item gets a bottom gap. Without includeEdge the outer edges get 0,
     * and only rows after the first get a top gap.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}

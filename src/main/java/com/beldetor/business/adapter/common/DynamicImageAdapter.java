/*
 * Shows a list of ImageInfo items as grid cells, each with an image, a label and an upload-status
 * overlay, and uploads the local files behind them. getView reuses a DynamicViewHolder per cell,
 * whose build picks the image source from the item's upload status. uploadAllPhotos uploads
 * eligible items one at a time, with each onSuccess starting the next, while uploadSinglePhoto
 * uploads one item. Every notifyDataSetChanged recounts items that have a URL into
 * countOfUploadedImage and passes that count to the context when it is a CWFeedbackActivity. Edit
 * mode drops the last item from getCount and hides labels.
 */
package com.beldetor.business.adapter.common;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.user.CWFeedbackActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.entity.common.ImageEntity;
import com.beldetor.business.entity.common.ImageInfo;
import com.beldetor.library.img.AsyncImageLoader;
import com.beldetor.library.img.AsyncImageLoaderFactory;
import com.beldetor.library.network.Networks;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.dragsortgridview.BaseDynamicGridAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.util.List;

public class DynamicImageAdapter extends BaseDynamicGridAdapter<ImageInfo> {
	/**
	 * Marks the placeholder cell: an item with this name shows the add icon, has its label hidden
	 * and is left out of the uploaded count.
	 */
	public static final String ADD_IMG_DESC = "+";

	private LayoutInflater inflater = null;
	private AsyncImageLoader imageLoader = null;
	private Integer imageWidth = null;//图片宽
	private Integer imageHeight = null;//图片高

	private boolean inEditMode = false;//图片是否可编辑
	private boolean isUploadingOfImages = false;//是否正在上传图片
	private String[] imageDescs = new String[] {};//图片描述标签列表
	private int[] defaultImage = new int[] {};//默认图片列表

	private String imagePathOrUrl = "";//图片显示路径
	/**
	 * Public, but rewritten by every notifyDataSetChanged, so values written from outside last
	 * only until the next refresh.
	 */
	public int countOfUploadedImage = 0;//上传成功的图片的数量
	private int defaultPic;

	public DynamicImageAdapter(Context context, List<ImageInfo> items, int columnCount) {
		super(context, items, columnCount);
		inflater = LayoutInflater.from(context);
		
		imageLoader = AsyncImageLoaderFactory.getImageLoader(context);
		// Fallback image for a cell with no image source when defaultImage has no entry for that
		// position.
		defaultPic = R.mipmap.icon_feedback_pic_add;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DynamicViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with no parent, so the grid supplies the layout params; build may replace
			// them once a width is known.
			convertView = inflater.inflate(R.layout.item_dynamic_image_info, null);
			viewHolder = new DynamicViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DynamicViewHolder) convertView.getTag();
		}

		// build runs on every call, so a recycled cell is fully rebound to the item now at this
		// position.
		viewHolder.build(getItem(position), position);
		return convertView;
	}

	public void setDefaultPic(int defaultPic) {
		this.defaultPic = defaultPic;
	}

	public void setImageDefaultImage(int[] defaultImage){
		this.defaultImage = defaultImage;
	}

	public void updateView(int imageWidth) {
		this.imageWidth = imageWidth;

		// Height is kept at a 4:3 ratio with integer division, e.g. width 200 gives 150 and 201
		// gives 150 too; a non-positive width leaves the previous height in place.
		if(this.imageWidth != null && this.imageWidth > 0){
			imageHeight = imageWidth * 3 / 4;
		}
		
		this.notifyDataSetChanged();
	}

	public void setInEditMode(boolean inEditMode) {
		this.inEditMode = inEditMode;
		notifyDataSetChanged();
	}
	
	public boolean isInEditMode(){
		return inEditMode;
	}

	public void setImageDescs(String[] imageDescs) {
		this.imageDescs = imageDescs;
	}

	public void setImageDescs(String[] imageDescs, int columnCount) {
		this.imageDescs = imageDescs;
	}

	public boolean isUploadingOfImages() {
		return isUploadingOfImages;
	}

	public void setIsUploadingOfImages(boolean isUploadingOfImages) {
		this.isUploadingOfImages = isUploadingOfImages;
	}

	@Override
	public int getCount() {
		// In edit mode the last item is not shown, e.g. five items give a count of four;
		// uploadAllPhotos also uses this count, so that item is not uploaded in edit mode.
		if (inEditMode) {
			return super.getCount() - 1;
		} else {
			return super.getCount();
		}
	}

	/**
	 * Scans from index for the first item with a local path whose status is UN_UPLOAD or FAIL,
	 * then starts its upload and returns; the chain goes on from that item's success callback.
	 */
	public void uploadAllPhotos(final int index){
		// The count is captured once here and reused by the callback to decide whether to
		// continue.
		final int count = getCount();
		if (count > index) {
			for (int i = index; i < count; i++) {
				final ImageInfo imageInfo = getItem(i);
				if (Utils.stringIsValid(imageInfo.getSdPath()) &&
						(imageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UN_UPLOAD
						|| imageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.FAIL)) {
					
					imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADING);
					// The position is recorded so the callback knows where the next scan should
					// start.
					imageInfo.setPosition(i);
					
					isUploadingOfImages = true;
					
					File file = new File(imageInfo.getSdPath());
					Networks.uploadFile(getContext(), file, null, new BussinessCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							if(responseInfo.result!=null){
								// The response JSON is parsed into ImageEntity; a missing entity
								// or data marks the item FAIL with an empty URL, which also keeps
								// it out of the uploaded count.
								ImageEntity entity = JSON.parseObject(responseInfo.result, ImageEntity.class);
								
								if(entity != null && entity.getData()!=null){
									imageInfo.setUrl(entity.getData().getImagePath());
									imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADED);
								}
								else{
									imageInfo.setUrl("");
									imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
								}
							}
							else{
								imageInfo.setUrl("");
								imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
							}

							// Both outcomes of a response clear the flag and carry on with the
							// chain. Only onBussinessException ends the chain.
							isUploadingOfImages = false;
							notifyDataSetChanged();
							
							// With a captured count of 3, an item at position 1 starts a scan from
							// 2, and an item at position 2 ends the chain.
							if(imageInfo.getPosition() < (count - 1)){
								uploadAllPhotos(imageInfo.getPosition() + 1);
							}
						}
						
						@Override
						public void onBussinessException(int errorno, String strMsg) {
							imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
							isUploadingOfImages = false;
							notifyDataSetChanged();
							Utils.toast(getContext(), strMsg);
						}
					});
					// Returning here keeps only one upload of this chain in flight at a time.
					return;
				}
				else {
					// This branch is reached only when the last item needs no upload.
					if (i == (count - 1)) { // 最后一张上传完毕
						System.out.print("上传完毕");
					}
				}
			}
		}
	}
	
	/**
	 * Uses the same eligibility test as uploadAllPhotos, but records no position and starts no
	 * further uploads.
	 */
	public void uploadSinglePhoto(final ImageInfo imageInfo){
		if (Utils.stringIsValid(imageInfo.getSdPath()) &&
				(imageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.UN_UPLOAD
				|| imageInfo.getUploadStatus() == EnumConst.ImageUploadStatus.FAIL)) {
			
			isUploadingOfImages = true;
			imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADING);
			
			File file = new File(imageInfo.getSdPath());
			Networks.uploadFile(getContext(), file, null, new BussinessCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					if(responseInfo.result!=null){
						ImageEntity entity = JSON.parseObject(responseInfo.result, ImageEntity.class);
						
						if(entity != null && entity.getData()!=null){
							imageInfo.setUrl(entity.getData().getImagePath());
							imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.UPLOADED);
						}
						else{
							imageInfo.setUrl("");
							imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
						}
					}
					else{
						imageInfo.setUrl("");
						imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
					}

					isUploadingOfImages = false;
					notifyDataSetChanged();
				}
				
				@Override
				public void onBussinessException(int errorno, String strMsg) {
					imageInfo.setUploadStatus(EnumConst.ImageUploadStatus.FAIL);
					isUploadingOfImages = false;
					notifyDataSetChanged();
					Utils.toast(getContext(), strMsg);
				}
			});
			
			// Refreshes at once, so the cell shows its UPLOADING overlay before any response
			// arrives.
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches the label, image and overlay views of one cell, so findViewById runs only when a cell
	 * is inflated.
	 */
	private class DynamicViewHolder {

		private TextView tvImageName;
		private SimpleDraweeView ivImage;
		private TextView tvLoading;

		private DynamicViewHolder(View convertView) {
			tvImageName = (TextView) convertView.findViewById(R.id.tvImageName);
			ivImage = (SimpleDraweeView) convertView.findViewById(R.id.ivImage);
			tvLoading = (TextView) convertView.findViewById(R.id.tvLoading);
		}

		/**
		 * 绑定图片信息到视图
		 * @param imageInfo
		 * @param position
         */
		void build(ImageInfo imageInfo, int position) {
			// Sizes both the image's container and the image once updateView has set a positive
			// width; before that, the layout's own sizes are kept.
			if (imageWidth != null && imageHeight != null) {
				((View)ivImage.getParent()).setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
				ivImage.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
			}
			
			// Names are taken from imageDescs by position; items past the end of that array keep
			// their own name.
			if(position < imageDescs.length){
				imageInfo.setName(imageDescs[position]);
			}
			
			tvLoading.setText("");
			// Status picks the overlay and the image source: the local path for UN_UPLOAD,
			// UPLOADING and FAIL, and the server URL through Utils.getValidImagePath for UPLOADED.
			// The source is held in an adapter field that every build overwrites.
			switch (imageInfo.getUploadStatus()) {
			case UN_UPLOAD:
				tvLoading.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
				tvLoading.setText("未上传");
				tvLoading.setVisibility(View.VISIBLE);
				imagePathOrUrl = imageInfo.getSdPath();
				break;
			case UPLOADING:
				tvLoading.setBackgroundResource(R.mipmap.icon_image_loading);
				tvLoading.setVisibility(View.VISIBLE);
				imagePathOrUrl = imageInfo.getSdPath();
				break;
			case UPLOADED:
				tvLoading.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
				tvLoading.setVisibility(View.GONE);
				imagePathOrUrl = Utils.getValidImagePath(getContext(), imageInfo.getUrl(), 2);
				ivImage.setTag(imagePathOrUrl);
				break;
			case FAIL:
				tvLoading.setBackgroundResource(R.mipmap.bg_default_add);
				tvLoading.setVisibility(View.VISIBLE);
				imagePathOrUrl = imageInfo.getSdPath();
				break;
			default:
				break;
			}

			// Required items get a red asterisk after the name, rendered through HTML.
			if(imageInfo.isNecessary())
				tvImageName.setText(Html.fromHtml(imageInfo.getName() + "<font color='red'>*</font>"));
			else
				tvImageName.setText(imageInfo.getName());
			ivImage.setTag(imagePathOrUrl);
			// Image choice order: the placeholder gets the add icon; an empty source gets
			// defaultImage at this position if the array reaches it, otherwise defaultPic; any
			// other source is loaded by URI.
			if(ADD_IMG_DESC.equals(imageInfo.getName())){
				ivImage.setImageResource(R.mipmap.icon_feedback_pic_add);
			}
			else{
				if(TextUtils.isEmpty(imagePathOrUrl) && defaultImage!=null && defaultImage.length > position){
					ivImage.setImageResource(defaultImage[position]);
				}
				else if(TextUtils.isEmpty(imagePathOrUrl)){
					ivImage.setImageResource(defaultPic);
				}
				else{
					ivImage.setImageURI(imagePathOrUrl);
				}
			}

			// The label is hidden in edit mode, for an empty name and for the placeholder.
			if(inEditMode || Utils.stringIsNullOrEmpty(imageInfo.getName()) || ADD_IMG_DESC.equals(imageInfo.getName())){
				tvImageName.setVisibility(View.GONE);
			}
			else{
				tvImageName.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Counts items with a non-empty URL, which means an upload has succeeded. The count is
		// reset first, so an empty list gives zero.
		List<ImageInfo> imageInfoList = getItems();
		countOfUploadedImage = 0;
		if (Utils.listIsValid(imageInfoList)) {
			ImageInfo image = null;
			for (int i = 0, len = imageInfoList.size(); i < len; i++) {
				image = imageInfoList.get(i);
				if (image != null && Utils.stringIsValid(image.getUrl()) && !ADD_IMG_DESC.equals(image.getName())) {
					countOfUploadedImage += 1;
				}
			}
		}

		// The recount is pushed to the feedback screen only when this adapter was built with that
		// activity as its context.
		if(getContext() != null && getContext() instanceof CWFeedbackActivity){
			((CWFeedbackActivity)getContext()).setSelectedImageCount(countOfUploadedImage);
		}
	}
}

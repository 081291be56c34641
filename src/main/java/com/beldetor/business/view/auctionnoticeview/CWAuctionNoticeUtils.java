/*
 * Attaches a floating auction notice panel to the current activity's content root and fills it
 * from the newest entry of a static notice list. init inflates the panel hidden and seeds the
 * list; show makes it visible, and auctionTip binds the views and taps and shows the notice with a
 * slide-in, a fade swap or directly, depending on the panel state. Collapsing slides the panel out
 * to the right and starts a looping pulse on the picture, which is ended when the panel expands,
 * the picture is tapped or the root detaches. Title and detail taps open a detail screen for the
 * newest notice.
 */
package com.beldetor.business.view.auctionnoticeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWAuctionStatusVehicleActivity;
import com.beldetor.business.activity.auction.CWAuctionVehicleDetailActivity;
import com.beldetor.business.activity.auction.CWPackageAuctionDetailActivity;
import com.beldetor.business.entity.auction.CWAuctionReceivePrice;
import com.beldetor.library.util.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CWAuctionNoticeUtils {
	public CWAuctionNoticeUtils() {

	}

	//窗口所在布局
	private View windowView;
	private CWAuctionNoticeView rlAuctionNoticeBox;
	private LinearLayout llAuctionNotice;
	private LinearLayout llAuctionNoticeShou;
	private ImageView ivAuctionNoticeShou;
	private RelativeLayout rlAuctionNoticePic;
	private SimpleDraweeView sdvAuctionNoticePic;

	private View layoutAuctionNoticeContent;
	private TextView tvAuctionNoticeTitle;
	private ImageView ivAuctionNoticeClose;
	private TextView tvAuctionNoticeGoDetail;

	private Context context;

	public View getWindowView(){
		return windowView;
	}

	/**
	 * The last element is treated as the current notice by show, by the title and detail taps and
	 * by the fade swap.
	 */
	public static List<CWAuctionReceivePrice> pubNoticeList = new ArrayList<>();

	/**
	 * context must be an Activity: it is cast here for findViewById and in the tap handlers for
	 * startActivityForResult.
	 */
	public void init(Context context){
		this.context = context;
		ViewGroup viewGroup = (ViewGroup) ((Activity)context).findViewById(android.R.id.content);
		// The panel is inflated only when the content root already has a child, so init should run
		// after the activity has set its content; otherwise windowView stays null.
		if (viewGroup.getChildCount() > 0) {
			//Activity根布局与PhoneWindow的DecorView的ID都为content
			windowView = LayoutInflater.from(context).inflate(R.layout.cw_layout_auction_notice, viewGroup, false);
			windowView.setVisibility(View.GONE);
			viewGroup.addView(windowView);
			// Detaching ends the looping pulse so it stops along with the panel.
			windowView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					//停止动画
					if(jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) jumpAnimatorSet.end();
				}
			});
		}
		// pubNoticeList is static and shared by all instances; the sample entry is added only
		// while the list is empty.
		CWAuctionReceivePrice notice = new CWAuctionReceivePrice();
		notice.setImg("http://images.demo.example/car/mobile/20190822/1908221533160678986890979.jpg");
		notice.setMsg("暂无公告A");
		notice.setLocalPrice("22.00万");
		if (pubNoticeList.isEmpty()) pubNoticeList.add(notice);
	}

	public void show() {
		CWAuctionReceivePrice notice = null;
		try {
			// On an empty list get(-1) throws, the exception is swallowed and notice stays null,
			// so nothing is shown.
			notice = pubNoticeList.get(pubNoticeList.size() - 1);
		} catch (Exception e) {
		}
		if (notice == null) return;

		windowView.setVisibility(View.VISIBLE);
		auctionTip(notice);
	}

	/*
	* 设置公告内容
	* */
	private void auctionTip(final CWAuctionReceivePrice tipModel) {
		// Views are looked up again and listeners rebound on each call, replacing the earlier
		// ones.
		rlAuctionNoticeBox = (CWAuctionNoticeView) getWindowView().findViewById(R.id.rlAuctionNoticeBox);
		llAuctionNotice = (LinearLayout) getWindowView().findViewById(R.id.llAuctionNotice);
		llAuctionNoticeShou = (LinearLayout) getWindowView().findViewById(R.id.llAuctionNoticeShou);
		ivAuctionNoticeShou = (ImageView) getWindowView().findViewById(R.id.ivAuctionNoticeShou);
		rlAuctionNoticePic = (RelativeLayout) getWindowView().findViewById(R.id.rlAuctionNoticePic);
		sdvAuctionNoticePic = (SimpleDraweeView) getWindowView().findViewById(R.id.sdvAuctionNoticePic);

		layoutAuctionNoticeContent = (View) getWindowView().findViewById(R.id.layoutAuctionNoticeContent);
		tvAuctionNoticeTitle = (TextView) layoutAuctionNoticeContent.findViewById(R.id.tvAuctionNoticeTitle);
		ivAuctionNoticeClose = (ImageView) layoutAuctionNoticeContent.findViewById(R.id.ivAuctionNoticeClose);
		tvAuctionNoticeGoDetail = (TextView) layoutAuctionNoticeContent.findViewById(R.id.tvAuctionNoticeGoDetail);

		//手柄收起公告框
		llAuctionNoticeShou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toRight();
			}
		});

		//进入选中标的详情页
		tvAuctionNoticeTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CWAuctionReceivePrice notice = null;
				try {
					// Reads the newest notice at tap time, not the tipModel passed in, so a notice
					// added after display is the one opened.
					notice = pubNoticeList.get(pubNoticeList.size() - 1);
				} catch (Exception e) {
				}
				if (notice == null) return;

				//进入
				//打包
				if(notice.getDbp() == 1) {
					Intent intent = new Intent(context, CWPackageAuctionDetailActivity.class)
							.putExtra("auctionItemID", notice.getAid())
							.putExtra("auctionSessionID", 0)
							.putExtra("pageSource", 201);//公共通知->
					((Activity)context).startActivityForResult(intent, 214);
				} else {
					Intent intent = new Intent(context, CWAuctionVehicleDetailActivity.class)
							.putExtra("auctionItemID", notice.getAid())
							.putExtra("auctionSessionID", 0)
							.putExtra("pageSource", 201);//公共通知->
					((Activity)context).startActivityForResult(intent, 214);
				}
			}
		});

		//进入选中标的详情页(立即加价)
		tvAuctionNoticeGoDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CWAuctionReceivePrice notice = null;
				try {
					notice = pubNoticeList.get(pubNoticeList.size() - 1);
				} catch (Exception e) {
				}
				if (notice == null) return;

				//进入
				if(notice.getDbp() == 1) {
					//打包
					Intent intent = new Intent(context, CWPackageAuctionDetailActivity.class)
							.putExtra("auctionItemID", notice.getAid())
							.putExtra("auctionSessionID", 0)
							.putExtra("pageSource", 201)//公共通知->
							.putExtra("popupPriceDialog",true);
					((Activity)context).startActivityForResult(intent, 214);
				} else {
					Intent intent = new Intent(context, CWAuctionVehicleDetailActivity.class)
							.putExtra("auctionItemID", notice.getAid())
							.putExtra("auctionSessionID", 0)
							.putExtra("pageSource", 201)//公共通知->
							.putExtra("popupPriceDialog",true);
					((Activity)context).startActivityForResult(intent, 214);
				}
			}
		});

		ivAuctionNoticeClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the whole panel; show makes it visible again.
				CWAuctionNoticeUtils.this.windowView.setVisibility(View.GONE);
			}
		});

		//点图标-->收起公告栏或进入拍卖车辆列表
		sdvAuctionNoticePic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//停止动画
				if(jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) jumpAnimatorSet.end();
				//公告框显示->收起
				//公告框隐藏->进入拍卖车辆列表
				if(llAuctionNotice.getVisibility() == View.VISIBLE)
					toRight();
				else
					Utils.startIntent(context,new Intent(context, CWAuctionStatusVehicleActivity.class)
						.putExtra("sourceType",1)
						.putExtra("sourceSubType",1));
			}
		});

		//公告框隐藏时弹出；已显示且有内容时淡出淡入刷新内容；否则直接显示内容
		if(llAuctionNotice.getVisibility() == View.GONE) {
			// A collapsed panel may be pulsing, so the pulse is ended before the slide-in.
			if(jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) jumpAnimatorSet.end();
			//弹出公告框
			toLeft();
			// A null tipModel gives an empty title and an empty image URI.
			tvAuctionNoticeTitle.setText(tipModel == null? "" : Utils.toString(tipModel.getMsg()));
			sdvAuctionNoticePic.setImageURI(tipModel == null? "" : Utils.toString(tipModel.getImg()));
		}
		else if(llAuctionNotice.getVisibility() == View.VISIBLE
				&& Utils.stringIsValid(tvAuctionNoticeTitle.getText().toString())) {
			//淡入淡出
			layoutAuctionNoticeContent.animate().alpha(0).setDuration(400).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					layoutAuctionNoticeContent.setVisibility(View.GONE);
					layoutAuctionNoticeContent.setAlpha(0);
					layoutAuctionNoticeContent.setVisibility(View.VISIBLE);
					// Fades back in over 400 ms; the content is replaced only after this ends, so
					// the previous notice stays visible through the whole 800 ms swap.
					layoutAuctionNoticeContent.animate().alpha(1).setDuration(400).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							layoutAuctionNoticeContent.setVisibility(View.VISIBLE);
							//获得模型
							CWAuctionReceivePrice notice = null;
							try {
								// Unlike the other branches, this one shows the newest list entry
								// rather than tipModel.
								notice = pubNoticeList.get(pubNoticeList.size() - 1);
							} catch (Exception e) {
							}
							if (notice == null) return;

							tvAuctionNoticeTitle.setText(Utils.toString(notice.getMsg()));
							try {
								// If resolving the image path throws, the raw image string is used
								// instead.
								sdvAuctionNoticePic.setImageURI(Utils.getValidImagePath(getWindowView().getContext(), notice.getImg(), 2));
							} catch (Exception e) {
								sdvAuctionNoticePic.setImageURI(Utils.toString(notice.getImg()));
							}
						}
					});
				}
			});
		} else {
			// Reached when the panel is INVISIBLE, or visible with a title that fails
			// Utils.stringIsValid.
			layoutAuctionNoticeContent.setVisibility(View.VISIBLE);
			//获得模型
			tvAuctionNoticeTitle.setText(tipModel == null? "" : Utils.toString(tipModel.getMsg()));
			sdvAuctionNoticePic.setImageURI(tipModel == null? "" : Utils.toString(tipModel.getImg()));
		}
	}

	/**
	 * Holds the running pulse so later calls can end it; null until toRight first finishes.
	 */
	private AnimatorSet jumpAnimatorSet;
	/*
	* 设置公告跳动
	* */
	private void jump() {
		// Ending the previous set first keeps two pulses from running on the same picture.
		if(jumpAnimatorSet != null && jumpAnimatorSet.isRunning()) jumpAnimatorSet.end();
		// Scale runs 0.8 to 1.2 and back to 0.8, so each cycle starts and ends at the same size
		// and repeats without a visible jump.
		ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(sdvAuctionNoticePic, "scaleX", 0.8f, 1.2f,0.8f);
		scaleAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);//循环
		ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(sdvAuctionNoticePic, "scaleY", 0.8f, 1.2f,0.8f);
		scaleAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);//循环

		// Instantiate an AnimatorSet object
		jumpAnimatorSet = new AnimatorSet();
		// Define the order of the animation.
		jumpAnimatorSet.play(scaleAnimatorX).with(scaleAnimatorY);
		// Each cycle of both scale animators lasts 1500 ms; with infinite repeats the set never
		// finishes on its own, so only end() stops it.
		jumpAnimatorSet.setDuration(1500);//持续时间
		jumpAnimatorSet.start();
		//监听
		jumpAnimatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	//向左弹出公告框
	private void toLeft(){
		// The panel starts one full own width to the right and slides into place over 400 ms.
		sdvAuctionNoticePic.setVisibility(View.VISIBLE);
		llAuctionNotice.setVisibility(View.VISIBLE);
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f,
				Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
		//设置动画执行时间
		animation.setDuration(400);
		//设置动画执行完毕之后状态
		animation.setFillAfter(true);//保持动画结束时的状态
		animation.setFillEnabled(true);//不设置的话fillafter不起作用
		//启动动画
		llAuctionNotice.startAnimation(animation);
		//监听动画执行状态
		//注意:动画:没有执行/执行中/执行完毕
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				sdvAuctionNoticePic.setVisibility(View.VISIBLE);
				ArrayMap<String, String> textList=new ArrayMap<>();
				textList.put("暂无公告AA", "22.00万");
				textList.put("暂无公告BB", "23.00万");
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	//向右收起公告框
	private void toRight(){
		llAuctionNotice.setVisibility(View.VISIBLE);
		// The slide moves the panel one own width to the right, off its resting place.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.0f,
				Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,0.0f);
		//设置动画执行时间
		animation.setDuration(400);
		//设置动画执行完毕之后状态
		animation.setFillAfter(true);//保持动画结束时的状态
		animation.setFillEnabled(true);//不设置的话fillafter不起作用
		//启动动画
		llAuctionNotice.startAnimation(animation);
		//监听动画执行状态
		//注意:动画:没有执行/执行中/执行完毕
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The GONE state is what auctionTip checks to choose a slide-in next time, and the
				// picture starts pulsing while the panel is hidden.
				llAuctionNotice.setVisibility(View.GONE);
				//图标跳动
				jump();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	public void dismissWindowView(){

	}
}

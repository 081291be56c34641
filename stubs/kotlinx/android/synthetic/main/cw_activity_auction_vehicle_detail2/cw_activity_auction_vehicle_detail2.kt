/*
 * Each property calls findViewById on every read, unlike the plugin's generated access, which
 * caches the view in the Activity after its first lookup. The declared non-null types also make a
 * read throw when the id is missing from the current layout, where the plugin's access would give
 * null.
 */
package kotlinx.android.synthetic.main.cw_activity_auction_vehicle_detail2

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.beldetor.business.R
import com.beldetor.business.view.BannerRefreshLayout
import com.beldetor.business.view.videodrag.DragFrameLayout
import com.facebook.drawee.view.SimpleDraweeView

/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties of layout cw_activity_auction_vehicle_detail2
 * (the compiler plugin that generates them runs only under Gradle): the views that
 * CWPackageAuctionVehicleDetailActivity uses, each looked up by its id on the Activity.
 */

val Activity.alivc_iv_pause: ImageView get() = findViewById(R.id.alivc_iv_pause)
val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.center_start: ImageView get() = findViewById(R.id.center_start)
val Activity.collapsing: CollapsingToolbarLayout get() = findViewById(R.id.collapsing)
val Activity.flContent: LinearLayout get() = findViewById(R.id.flContent)
val Activity.flQuickCollect: FrameLayout get() = findViewById(R.id.flQuickCollect)
val Activity.flVideoContainer: FrameLayout get() = findViewById(R.id.flVideoContainer)
val Activity.flVideoContainerFlow: DragFrameLayout get() = findViewById(R.id.flVideoContainerFlow)
val Activity.flVideoContainerFlowVideo: FrameLayout get() = findViewById(R.id.flVideoContainerFlowVideo)
val Activity.ivSee: View get() = findViewById(R.id.ivSee)
val Activity.ivSeeAuctionVehicle: View get() = findViewById(R.id.ivSeeAuctionVehicle)
val Activity.ivSuggestions: View get() = findViewById(R.id.ivSuggestions)
val Activity.ivTradingRules: View get() = findViewById(R.id.ivTradingRules)
val Activity.ivVideoContainerFlowClose: ImageView get() = findViewById(R.id.ivVideoContainerFlowClose)
val Activity.llBootom: LinearLayout get() = findViewById(R.id.llBootom)
val Activity.llFollow: LinearLayout get() = findViewById(R.id.llFollow)
val Activity.llHeaderIntro: LinearLayout get() = findViewById(R.id.llHeaderIntro)
val Activity.llLike: LinearLayout get() = findViewById(R.id.llLike)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.rlBack: RelativeLayout get() = findViewById(R.id.rlBack)
val Activity.rlHeaderBar: RelativeLayout get() = findViewById(R.id.rlHeaderBar)
val Activity.rlHeaderTitle: RelativeLayout get() = findViewById(R.id.rlHeaderTitle)
val Activity.rlPic: RelativeLayout get() = findViewById(R.id.rlPic)
val Activity.rlShare: RelativeLayout get() = findViewById(R.id.rlShare)
val Activity.rlTitleBack: RelativeLayout get() = findViewById(R.id.rlTitleBack)
val Activity.rlVideoPicBox: RelativeLayout get() = findViewById(R.id.rlVideoPicBox)
val Activity.sbVideoContainerFlowProgress: AppCompatSeekBar get() = findViewById(R.id.sbVideoContainerFlowProgress)
val Activity.sdvPic: SimpleDraweeView get() = findViewById(R.id.sdvPic)
val Activity.srlRoot: BannerRefreshLayout get() = findViewById(R.id.srlRoot)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tvIntro: TextView get() = findViewById(R.id.tvIntro)
val Activity.tvMinPrice: TextView get() = findViewById(R.id.tvMinPrice)
val Activity.tvMinPriceIntro: TextView get() = findViewById(R.id.tvMinPriceIntro)
val Activity.tvMorePic: TextView get() = findViewById(R.id.tvMorePic)
val Activity.tvNo: TextView get() = findViewById(R.id.tvNo)

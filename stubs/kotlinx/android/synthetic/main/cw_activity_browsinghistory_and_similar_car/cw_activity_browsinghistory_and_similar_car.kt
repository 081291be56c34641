package kotlinx.android.synthetic.main.cw_activity_browsinghistory_and_similar_car

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.FrameLayout
import android.widget.ImageView
import com.beldetor.business.R

/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties of layout cw_activity_browsinghistory_and_similar_car
 * (the compiler plugin that generates them runs only under Gradle): the views that
 * CWSimilarCarActivity uses, each looked up by its id on the Activity.
 */

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.collapsing: CollapsingToolbarLayout get() = findViewById(R.id.collapsing)
val Activity.flContent: FrameLayout get() = findViewById(R.id.flContent)
val Activity.ivMyFollow: ImageView get() = findViewById(R.id.ivMyFollow)
val Activity.ivToTop: ImageView get() = findViewById(R.id.ivToTop)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)

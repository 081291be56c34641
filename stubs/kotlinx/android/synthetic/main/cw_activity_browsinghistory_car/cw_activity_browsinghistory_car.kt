package kotlinx.android.synthetic.main.cw_activity_browsinghistory_car

import android.app.Activity
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.beldetor.business.R

/*
 * Stand-in for the Kotlin Android Extensions synthetic view properties of layout cw_activity_browsinghistory_car
 * (the compiler plugin that generates them runs only under Gradle): the views that
 * CWBrowsingHistoryCarActivity uses, each looked up by its id on the Activity.
 */

val Activity.appbar: AppBarLayout get() = findViewById(R.id.appbar)
val Activity.collapsing: CollapsingToolbarLayout get() = findViewById(R.id.collapsing)
val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshLayout)

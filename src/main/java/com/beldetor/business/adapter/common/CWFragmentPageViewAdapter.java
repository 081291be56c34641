/*
 * Feeds a ViewPager from a caller-supplied fragment list and a title array, serving both the
 * fragment and the title for position i from the same index.
 */
package com.beldetor.business.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of fragments with their tab titles.
 */
public class CWFragmentPageViewAdapter extends FragmentPagerAdapter {

	/**
	 * The constructor replaces this initial empty list with the caller's list.
	 */
	private List<Fragment> mList = new ArrayList<Fragment>();
	private String[] titles;

	public CWFragmentPageViewAdapter(FragmentManager fm, List<Fragment> mList,
			String[] titles) {
		super(fm);
		this.titles = titles;
		this.mList = mList;
	}

	@Override
	public Fragment getItem(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		// Reports zero pages when Utils.listIsValid rejects the list, instead of reading its size.
		if (Utils.listIsValid(mList))
			return mList.size();
		else
			return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The same position indexes both the titles and the fragments, so titles needs at least as
		// many entries as there are fragments.
		return titles[position];
	}

}

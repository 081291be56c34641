/*
 * Hosts the institution filter fragment, seeded with the caller's selected institutions, and
 * returns the fragment's chosen list as "selectedInstitutions" with RESULT_OK.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beldetor.business.R;
import com.beldetor.business.entity.common.CWCommonFilter;
import com.beldetor.business.fragment.common.CWInstitutionFilterFragment;
import com.beldetor.business.util.help.CWActivityHeaderHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 通用 机构筛选操作
 */
public class CWInstitutionFilterActivity extends CWCommonBaseActivity {
    private CWInstitutionFilterFragment institutionFilterFragment;

    private List<CWCommonFilter> selectedInstitutions;

    @Override
    protected int getContentView() {
        return R.layout.activity_institution_filter;
    }

    @Override
    protected void initData() {
        // Without the extra, selectedInstitutions stays null and is handed to the fragment as
        // null.
        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("selectedInstitutions")) {
            selectedInstitutions = (List<CWCommonFilter>) intent.getSerializableExtra("selectedInstitutions");
        }
    }

    @Override
    protected void bindView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added only on the first bindView; later calls show the existing instance
        // instead of adding a second copy.
        if (institutionFilterFragment == null) {
            institutionFilterFragment = new CWInstitutionFilterFragment();
            institutionFilterFragment.setListener(listener);
            institutionFilterFragment.setSelectedFilters(selectedInstitutions);
            transaction.add(R.id.llContent, institutionFilterFragment);
        } else {
            transaction.show(institutionFilterFragment);
        }
        transaction.commit();

        new CWActivityHeaderHelper(this).initHeader("机构筛选", true);

    }

    private CWInstitutionFilterFragment.OnClickListener listener = new CWInstitutionFilterFragment.OnClickListener() {
        @Override
        public void click(List<CWCommonFilter> selectedInstitutions) {
            // The result carries the fragment's list object as is; the cast relies on a
            // Serializable list implementation.
            CWInstitutionFilterActivity.this.selectedInstitutions = selectedInstitutions;

            Intent intent = new Intent();
            intent.putExtra("selectedInstitutions", (Serializable) CWInstitutionFilterActivity.this.selectedInstitutions);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
}

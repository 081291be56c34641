/*
 * Brand picker that differs from CWCarCategoryChoiceFragment only by answering false to
 * isShowSeries; the brands already chosen come in through withArguments.
 */
package com.beldetor.business.fragment.common;

import com.beldetor.business.entity.common.CWCarBrandChoice;

import java.util.List;

/**
 * 只选品牌（不列车系）的品牌多选，确定时交出选中的品牌。
 */
public class CWCaBrandChoiceFragment extends CWCarCategoryChoiceFragment {

    public static CWCaBrandChoiceFragment newInstance(List<CWCarBrandChoice> selectedBrandChoiceList) {
        // The brands chosen earlier are attached to the new fragment before it is returned.
        return withArguments(new CWCaBrandChoiceFragment(), selectedBrandChoiceList);
    }

    @Override
    protected boolean isShowSeries() {
        return false;
    }
}

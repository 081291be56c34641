/*
 * Shows a grid of utility tools, each with a tag, icon, launch intent and extra icon, and opens
 * the chosen tool. initUtilityTools reads the current user, or a blank account with a blank dealer
 * when none is logged in. From that account it derives merchant, institution, login-name and
 * dealer-type values. WorkHtmlModel and OtherHtmlModel turn these into page URLs that ride in the
 * intents, and the list goes into a new adapter on the grid. onItemClick makes the user log in
 * first unless the tag is in the no-login set. It then rebuilds the list, starts the chosen intent
 * and records a click event named after the tag.
 */
package com.beldetor.business.activity.tool;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.CWCommonBaseActivity;
import com.beldetor.business.activity.home.CWToolServiceActivity;
import com.beldetor.business.activity.tool.chexingwuyou.CWCarWorryFreeActivity;
import com.beldetor.business.activity.user.CWLoginActivity;
import com.beldetor.business.adapter.CWUtilityToolsAdapter;
import com.beldetor.business.dto.CWUtilityToolDTO;
import com.beldetor.business.util.UmengUtils;
import com.beldetor.business.util.help.CWActivityHeaderHelper;
import com.beldetor.business.util.html.local.impl.OtherHtmlModel;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.entity.CWDealer;
import com.beldetor.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

/*
 * 实用工具
 */
public class CWServiceActivity extends CWCommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final String CHE_YING_DAI="cheyingdai";
    private boolean hasGetParams=false;
    private CWAccount account;
    private CWUtilityToolsAdapter toolsAdapter;

    private GridView gridViewTools;
    @Override
    protected int getContentView() {
        return R.layout.cw_activity_service;
    }

    @Override
    protected void initData() {
        new CWActivityHeaderHelper(this).initHeader("实用工具", true);
    }

    @Override
    protected void bindView() {
        gridViewTools= (GridView) findViewById(R.id.gridViewTools);
        initUtilityTools();
    }

    @Override
	public void onClick(View v) {
	}
    /** 无需登录即可使用的工具 */
    private boolean noLogin(CWUtilityToolDTO tool){
        // Matching is by exact tag text. Of the grid's tools, 出险记录, 维保查询, 车型无忧 and 汽车物流 are not in
        // this set, so they need a login.
        return "限迁查询".equals(tool.getTag())||"违章查询".equals(tool.getTag())||"金融服务".equals(tool.getTag())
                ||"车务通".equals(tool.getTag())||"车价查询".equals(tool.getTag())||"延保服务".equals(tool.getTag());
    }
    private void initUtilityTools() {
        // With no logged-in user, a blank account with a blank dealer is used, so the getters
        // below have objects to read and the URLs are still built for a guest.
        CWAccount account = UserUtils.getCurrUser(this.context);
        if (account == null) {
            account = new CWAccount();
            account.setDealer(new CWDealer());
        }
        String buyerUserName = account != null ? Utils.toString(account.getUserLoginName()) : "";
        String beldetorPersonMerchantID = account != null ? Utils.toString(account.getBeldetorPersonMerchantID()): "";
        // The institution ID is read as a number and turned into a string, and dealerType falls
        // back to 0 when no dealer is set.
        String institutionID = account != null && account.getDealer() != null
                ? Utils.toString(Integer.valueOf(account.getDealer().getInstitutionID()))
                : "";
        int dealerType = account != null && account.getDealer() != null ? account.getDealer().getDealerType() : 0;
        WorkHtmlModel model = new WorkHtmlModel(context);
        List<CWUtilityToolDTO> tools=new ArrayList<>();
        // Every intent and URL is built from the account present at that moment. They are built
        // when the view is bound and built again on each tool click.
        tools.add(new CWUtilityToolDTO("出险记录",
                R.mipmap.cw_icon_chepu,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",model.getWeiBaoUrl(beldetorPersonMerchantID,institutionID,"","1")),
                R.mipmap.cw_icon_new_hot));

        // The three getWeiBaoUrl tools pass the same IDs and an empty third argument, and differ
        // only in the fourth: "1" for 出险记录, "0" here, "2" for 汽车物流. The last constructor argument
        // is an extra icon resource: only 出险记录 sets one, and 0 means none.
        tools.add(new CWUtilityToolDTO("维保查询",
                R.mipmap.cw_weibaochaxun,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",model.getWeiBaoUrl(beldetorPersonMerchantID,institutionID,"","0")), 0));
        // 车型无忧 opens a native screen with no URL extra.
        tools.add(new CWUtilityToolDTO("车型无忧",
                R.mipmap.cw_icon_cheyingwuyou,
                new Intent(this, CWCarWorryFreeActivity.class), 0));

        // Tools in the no-login set also carry a "tag" extra to CWToolServiceActivity, and the
        // others send only the URL.
        tools.add(new CWUtilityToolDTO("限迁查询",
                R.mipmap.cw_xuanjianchaxun,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",model.getXianQian()).putExtra("tag","限迁查询"), 0));
        tools.add(new CWUtilityToolDTO("违章查询",
                R.mipmap.cw_icon_weichangchaxun,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url", model.getWorkBenchViolationQuery())
                        .putExtra("tag","违章查询"), 0));
        tools.add(new CWUtilityToolDTO("汽车物流",
                R.mipmap.cw_qichewuliu,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",model.getWeiBaoUrl(beldetorPersonMerchantID,institutionID,"","2")), 0));

        // The merchant ID is passed in both the first and last positions, with the dealer type as
        // a string and the login name between them.
        String cheWuTongUrl=model.getCheWuTong(beldetorPersonMerchantID,Utils.toString(Integer.valueOf(dealerType)),buyerUserName,beldetorPersonMerchantID);
        tools.add(new CWUtilityToolDTO("车务通",
                R.mipmap.cw_icon_chewutong,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",cheWuTongUrl)
                        .putExtra("tag","车务通"), 0));
        tools.add(new CWUtilityToolDTO("车价查询",
                R.mipmap.cw_icon_chejiachaxun,
                new Intent(this, CWToolServiceActivity.class)
                        .putExtra("url",new OtherHtmlModel(context).getCarPriceUrl())
                        .putExtra("tag","车价查询"), 0));

        // The adapter keeps the list in insertion order, so a grid position indexes straight into
        // this order in onItemClick.
        toolsAdapter = new CWUtilityToolsAdapter(context, R.layout.cw_layout_utility_tools, tools);
        gridViewTools.setAdapter(toolsAdapter);
        gridViewTools.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The empty branch lets no-login tools through. Any other tool goes on only when
        // doLoginProcess returns true, and otherwise the method returns without launching anything
        // or recording an event.
        if (noLogin((CWUtilityToolDTO) toolsAdapter.getItems().get(position))) {
        } else{
			if(!UserUtils.doLoginProcess(context, CWLoginActivity.class)){
				return;
			}
		}
        // The list and adapter are rebuilt before the item is read, so the intent carries the
        // account as it is now, for example just after logging in. The position still matches
        // because the order is fixed.
        initUtilityTools();
        CWUtilityToolDTO tool=toolsAdapter.getItem(position);
        // A tool without an intent still falls through to event recording.
        if(tool.getIntent()!=null){
            startActivity(tool.getIntent());
        }
        // Each known tag records its own event name, and a tag with no case records nothing.
        switch (tool.getTag()) {
            case "出险记录":
                UmengUtils.onClickEvent(this.context, "service_ChePuChaXun_Click");
                break;
            case "维保查询":
                UmengUtils.onClickEvent(this.context, "service_WeiBaoChaXun_Click");
                break;
            case "车型无忧":
                UmengUtils.onClickEvent(this.context, "service_CheXingWuYou_Click");
                break;
            case "限迁查询":
                UmengUtils.onClickEvent(this.context, "service_XianQianChaXun_Click");
                break;
            case "违章查询":
                UmengUtils.onClickEvent(this.context, "service_WeiZhangChaXun_Click");
                break;
            case "汽车物流":
                UmengUtils.onClickEvent(this.context, "service_QiCheWuLiu_Click");
                break;
            case "车务通":
                UmengUtils.onClickEvent(context, "service_CheWuTong_Click");
                break;
            case "车价查询":
                UmengUtils.onClickEvent(context, "service_CheJiaChaXun_Click");
                break;
        }
	}
}

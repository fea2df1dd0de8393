/*
 * Lists the time zones defined in the timezones XML resource and lets the user pick one for the
 * clock. At data setup the resource is parsed into beans, and the zone whose id matches the saved
 * preference is marked selected. The list view is then built over those beans. A tap saves the
 * zone's id and city to preferences and closes the screen.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.WorldTimeAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityWorldTimeBinding;
import com.velnovex.shijian.model.WorldTimeBean;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class WorldTimeActivity extends BaseActivity<ActivityWorldTimeBinding> {

    public static void start(Activity act) {
        Intent intent = new Intent(act, WorldTimeActivity.class);
        act.startActivity(intent);
    }

    public List<WorldTimeBean> worldTimeBeanList = new ArrayList<>();

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);

        // Filled here because initAdapter builds its adapter over this field.
        worldTimeBeanList = getWorldTimes();
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        initAdapter();
    }

    public final void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        binding.rvWorldTime.setLayoutManager(linearLayoutManager);

        WorldTimeAdapter worldTimeAdapter = new WorldTimeAdapter(worldTimeBeanList);
        binding.rvWorldTime.setAdapter(worldTimeAdapter);

        worldTimeAdapter.setOnItemClickListener((pos, id, city) -> {
            // The id and city are saved as a pair, so other readers of these keys see a matching
            // zone.
            SPUtils.getInstance().put("sp_time_zone_id", id);
            SPUtils.getInstance().put("sp_time_zone_city", city);
            ToastUtils.showShort("切换成功");
            finish();
        });
    }

    public final List<WorldTimeBean> getWorldTimes(){
        List<WorldTimeBean> worldTimes = new ArrayList<>();

        // When no zone has been saved, "Local" is compared against each id instead.
        String localTimeId = SPUtils.getInstance().getString("sp_time_zone_id", "Local");

        // try-with-resources closes the parser even if parsing throws.
        try (XmlResourceParser parser = getResources().getXml(R.xml.timezones)) {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT){
                // Only timezone start tags become entries; other events are skipped until
                // END_DOCUMENT.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("timezone")){
                    String city = parser.getAttributeValue(null, "city");
                    String country = parser.getAttributeValue(null, "country");
                    String id = parser.getAttributeValue(null, "id");
                    String offset = parser.getAttributeValue(null, "offset");
                    // At most the entries whose id equals the saved id are marked selected; with
                    // the default value, a match needs an entry whose id is "Local".
                    boolean isSel = localTimeId.equals(id);
                    worldTimes.add(new WorldTimeBean(city, country, id, offset, isSel));
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return worldTimes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_world_time;
    }
}

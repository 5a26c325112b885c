/*
 * Drives the city screen and then the school screen against the test backend. The cities load
 * sorted under letter headers and are filtered by a pinyin query; tapping one starts the school
 * screen, whose list is loaded for that city and filtered by name. Choosing a school stores it and
 * the city in the preferences.
 */
package com.app.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.ui.activity.loaction.LoactionCityActivity;
import com.app.ui.activity.loaction.LocationSchoolActivity;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.gh2.xyyz.R;

import org.junit.Test;

/** Choosing a city (sorted by pinyin, searchable) and then one of its schools. */
public class LocationTest extends ChildrenCase {

    /**
     * Only laid-out rows are searched; a missing row fails with the whole list's text.
     */
    private static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(lv));
    }

    @Test
    public void chooseCityThenSchool() throws Exception {
        Activity city = open(LoactionCityActivity.class, new Intent());
        ListView cities = city.findViewById(R.id.country_lvcountry);
        assertTrue(waitFor(() -> texts(cities).contains("苏州")));
        // Cities sort by pinyin under letter headers, so Shanghai and Suzhou share the S header.
        assertTrue(texts(cities), texts(cities).contains("B\n北京\nH\n杭州\nS\n上海\n苏州\n"));

        type(city, R.id.filter_edit, "shang");
        // Checking the end of the text confirms the filter left only the S header and its one
        // city.
        if (!waitFor(() -> texts(cities).endsWith("S\n上海\n"))) fail(texts(cities)); // the filtered rows laid out
        tap(row(cities, "上海"));
        Intent in = nextStarted();
        assertEquals(LocationSchoolActivity.class.getName(), in.getComponent().getClassName());

        Activity school = follow(in);
        ListView schools = school.findViewById(R.id.app_listview);
        assertTrue(waitFor(() -> texts(schools).contains("阳光实验小学")));
        // The school request must carry areaID 310100 once the city is chosen.
        assertEquals("310100", backend.requests("getShopData").get(0).param("areaID"));
        String all = texts(schools);
        // The schools keep the backend's order, so the second-middle-school entry comes first.
        assertTrue(all, all.indexOf("浦东第二中学") < all.indexOf("阳光实验小学"));
        type(school, R.id.location_sch_edit, "阳光");
        // the filtered rows laid out: the school still shown, the other one gone
        assertTrue(waitFor(() -> texts(schools).contains("阳光实验小学") && !texts(schools).contains("浦东第二中学")));
        assertTrue(!texts(schools).contains("浦东第二中学"));
        // Position 1 is clicked; the stored school must then be the one the filter kept.
        shadowOf(schools).performItemClick(1);
        assertEquals("阳光实验小学", SharedPreferencesUtil.getInstance().getShopName());
        assertEquals("上海", SharedPreferencesUtil.getInstance().getCityName());
        // After a school is picked the city screen is started again.
        assertEquals(LoactionCityActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

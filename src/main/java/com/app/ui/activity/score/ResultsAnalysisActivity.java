/*
 * Shows an analysis report for one subject passed in through the intent extra "data": the subject
 * name, a remark taken from the single-result items, a list of the remaining results and, when
 * question-type data exists, a per-type list plus a bar chart of scoring rates. init reads the
 * bean and wires the views. setdata turns the question-type entries into chart labels and one bar
 * series, then initActivity builds the chart view, sized by the number of types, and appends it to
 * the container. chartLabels and chartData carry the data between these two steps.
 */
package com.app.ui.activity.score;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bean.score.QuestionTypeDataBean;
import com.app.bean.score.SubjectBean;
import com.app.ui.activity.MyBaseActivity;
import com.app.ui.adapter.score.AnAdapter1;
import com.app.ui.adapter.score.AnAdapter2;
import com.app.ui.view.summarygraph.BarChart02View;
import com.app.utils.StringUtil;
import com.gh2.xyyz.R;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;

/**
 * 结果分析
 * 
 */
public class ResultsAnalysisActivity extends MyBaseActivity {

	private ListView mLv1, mLv2;
	private AnAdapter1 mAdapter1;
	private AnAdapter2 mAdapter2;
	private TextView mTv_ping;
	private SubjectBean mData;
	private LinearLayout mLinearLayout;
	private TextView mTv_subjectname;
	private LinearLayout mLinear_fenxi;

	@Override
	protected int getActivitylayout() {

		return R.layout.activity_results_analysis;
	}

	@Override
	protected String getTitleText() {

		return "分析报告";
	}

	@Override
	protected void init() {
		// If the extra is missing, mData is null and init leaves every view as the layout defines
		// it.
		mData = (SubjectBean) getIntent().getSerializableExtra("data");
		mLv1 = (ListView) findViewById(R.id.lv1);
		mLv2 = (ListView) findViewById(R.id.lv2);
		mTv_ping = (TextView) findViewById(R.id.tv_ping);
		mTv_subjectname = (TextView) findView(R.id.tv_subjectname);
		mLinearLayout = (LinearLayout) findViewById(R.id.lin);
		mLinear_fenxi = (LinearLayout) findViewById(R.id.linear_fenxi);
		if (mData != null) {
			mTv_subjectname.setText(mData.getSubjectName());
			// Default text, replaced only when an item named "评语" is found with a non-empty value.
			mTv_ping.setText("无评语");
			for (int i = 0; i < mData.getResultSingleData().size(); i++) {
				if (mData.getResultSingleData().get(i).getDataItem()
						.equals("评语")) {
					if (StringUtil.isEmptyString(mData.getResultSingleData()
							.get(i).getDataValue())) {
						mTv_ping.setText("无评语");
					} else {
						mTv_ping.setText(mData.getResultSingleData().get(i)
								.getDataValue());
					}
					// The remark item is removed from the bean's own list so that AnAdapter1,
					// built afterwards from the same bean, does not show it as a result row.
					mData.getResultSingleData().remove(i);
				}
			}
			// A null or empty list hides the whole analysis section, and no chart is built.
			if (mData.getQuestionTypeData() == null
					|| mData.getQuestionTypeData().size() == 0) {
				mLinear_fenxi.setVisibility(View.GONE);
			} else {
				setdata();
				mLinear_fenxi.setVisibility(View.VISIBLE);
				mAdapter2 = new AnAdapter2(this, mData.getQuestionTypeData());
				mLv2.setAdapter(mAdapter2);
			}
			mAdapter1 = new AnAdapter1(this, mData);
			mLv1.setAdapter(mAdapter1);
		}

	}

	/**
	 * 得到对应的图的数据
	 */
	private List<String> chartLabels = new LinkedList<String>();
	/**
	 * Filled by setdata with one label per question type and a single series, then read by
	 * initActivity.
	 */
	private List<BarData> chartData = new LinkedList<BarData>();

	private void setdata() {

		List<Double> dataSeriesA = new LinkedList<Double>();
		for (int i = 0; i < mData.getQuestionTypeData().size(); i++) {
			QuestionTypeDataBean bean = mData.getQuestionTypeData().get(i);
			chartLabels.add(bean.getQuestionName());
			// A rate such as "85%" loses its last character and parses as 85.0, while "85" parses
			// directly; non-numeric text makes Double.valueOf throw NumberFormatException.
			if (bean.getScoringRate().contains("%")) {
				dataSeriesA.add(Double.valueOf(bean.getScoringRate().substring(
						0, (bean.getScoringRate().length() - 1))));
			} else {
				dataSeriesA.add(Double.valueOf(bean.getScoringRate()));
			}
		}
		// A single series, so every bar shares this colour.
		BarData BarDataA = new BarData("得分率", dataSeriesA,
				Integer.valueOf(Color.parseColor("#FEDB43")));
		chartData.add(BarDataA);
		initActivity();
	}

	/**
	 * 分析图
	 */
	private void initActivity() {
		BarChart02View chart02View = new BarChart02View(this, chartLabels,
				chartData);
		// Chart height grows with the type count, at 8% of screen height per type; for example, 5
		// types on a 1920 px tall screen give 0.4 × 1920 = 768 px, and the width is the full
		// screen width.
		double a = (double) mData.getQuestionTypeData().size() * 0.08;
		Log.e("TAG", "a:" + a + "-size:" + mData.getQuestionTypeData().size());
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int scrWidth = 1 * dm.widthPixels;
		int scrHeight = (int) (a * dm.heightPixels);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				scrWidth, scrHeight);
		// The chart is centred in a wrapper RelativeLayout, which is appended after whatever
		// mLinearLayout already holds.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		RelativeLayout chartLayout = new RelativeLayout(this);
		chartLayout.addView(chart02View, layoutParams);
		mLinearLayout.addView(chartLayout);
	}

}

/*
 * Screen titled "课程表" that lists the TercherHomonymEntity items from the "tercher" intent extra
 * and returns the chosen item's accountInfoDI to the caller. init hides the ll_bind section, shows
 * the teacher section and binds a CourseAdapter. Tapping a row sets result code 3 with that id and
 * finishes the screen.
 */
package com.app.ui.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui.activity.MyBaseActivity;
import com.app.ui.view.NestListView;
import com.gh2.xyyz.R;

import java.util.ArrayList;
import java.util.List;

public class MyCourseInfo extends MyBaseActivity<String> implements View.OnClickListener {
	private NestListView mNlv;

	private LinearLayout mll, mTerll;

	private TextView mtv_find_record;

	List<TercherHomonymEntity> mList = new ArrayList<TercherHomonymEntity>();

	@Override
	protected int getActivitylayout() {
		return R.layout.bind_student_affirm_inifo;
	}

	@Override
	protected String getTitleText() {
		return "课程表";
	}

	@Override
	protected void init() {

		mNlv = (NestListView) findViewById(R.id.nlv_select_multi_synonym);

		mll = (LinearLayout) findViewById(R.id.ll_bind);

		mTerll = (LinearLayout) findViewById(R.id.ll_tercher);

		mtv_find_record = (TextView) findViewById(R.id.find_record);

		// The cast is unchecked; if the extra is missing, the list is null and
		// CourseAdapter.getCount throws when the list is drawn.
		mList = (List<TercherHomonymEntity>) getIntent().getSerializableExtra(
				"tercher");

		mll.setVisibility(View.GONE);

		mTerll.setVisibility(View.VISIBLE);

		bindAdapter(mList);
	}

	public void bindAdapter(final List<TercherHomonymEntity> data) {
		CourseAdapter adapter = new CourseAdapter(data, this);

		mNlv.setAdapter(adapter);

		mNlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent in = new Intent();
				// Reads from the same list that was given to the adapter, so the position maps
				// directly onto the entity that was tapped.
				in.putExtra("accountInfoDI",
						data.get(position).getAccountInfoDI());
				// The caller must check for result code 3; the extra may be null if the entity has
				// no account id.
				setResult(3, in);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
	}
}
